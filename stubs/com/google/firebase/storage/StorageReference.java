// Stand-in for Firebase Storage's StorageReference (see FirebaseStorage): one stored file.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final File root;
    final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    private File file() {
        return new File(root, path);
    }

    public StorageReference child(String pathString) {
        return new StorageReference(root, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    // stores the stream's bytes as this object
    public UploadTask putStream(InputStream stream) {
        File file = file();
        file.getParentFile().mkdirs();
        // The bytes are copied here on the calling thread before the task is returned, unlike
        // Firebase, which uploads to the bucket in the background.
        try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(new StorageMetadata(path))));
        } catch (IOException e) {
            return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(e));
        }
    }

    // the download url opens the stored file
    public Task<Uri> getDownloadUrl() {
        if (!file().isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist: " + path));
        }
        // A file: uri of the local copy, where Firebase gives an https download url.
        return Tasks.forResult(Uri.fromFile(file()));
    }
}
