/* Stand-in for Firebase's DatabaseReference: a path into the JSON file that FirebaseDatabase names. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.json.JSONException;
import org.json.JSONTokener;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Reads the tree now and answers on the main thread after this call returns, as the client does. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            DataSnapshot snapshot = new DataSnapshot(readTree()).child(path);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (IOException | JSONException e) {
            main.post(() -> listener.onCancelled(new DatabaseError()));
        }
    }

    private static Object readTree() throws IOException, JSONException {
        File file = new File(System.getProperty("firebase.database", "stubs/database.json"));
        if (!file.exists()) {
            return null;
        }
        return new JSONTokener(new String(Files.readAllBytes(file.toPath()), "UTF-8")).nextValue();
    }
}
