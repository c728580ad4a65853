// Replacement for the Firebase Realtime Database (not served by any registry here): a listener on
// one path.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
