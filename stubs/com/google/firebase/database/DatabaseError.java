/* Stand-in for Firebase's DatabaseError: the JSON file never refuses a read, so none is made. */
package com.google.firebase.database;

public class DatabaseError {
}
