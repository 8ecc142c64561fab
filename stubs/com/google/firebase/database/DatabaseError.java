/* Stand-in for Firebase's DatabaseError: given for a database file that can't be read. */
package com.google.firebase.database;

public class DatabaseError {
}
