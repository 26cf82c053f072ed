// Stand-in for Firebase Storage's UploadTask (see FirebaseStorage): the finished upload, whose listeners
// are called on the main thread.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Unlike Firebase's UploadTask, itself a Task that can pause, cancel and report progress, this
 * only passes on two listeners.
 */
public class UploadTask {

    public static class TaskSnapshot {

        private final StorageMetadata metadata;

        TaskSnapshot(StorageMetadata metadata) {
            this.metadata = metadata;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }

    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }
}
