/*
 * Registers a Glide loader so a Firebase StorageReference can be passed to Glide directly as an
 * image source. For each load it asks Storage for the download URL, waits for that task, and opens
 * the URL as a stream. It hands the stream to Glide and closes it again in cleanup.
 */
package community.common;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageReference;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * GlideApp 을 만들고, 스토리지의 StorageReference 그림을 불러올 수 있게 한다
 */
@GlideModule
public final class CommunityGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(StorageReference.class, InputStream.class, new ModelLoaderFactory<StorageReference, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // The loader holds no state, so building a new one each time is enough.
                return new StorageReferenceLoader();
            }

            @Override
            public void teardown() {
            }
        });
    }

    private static class StorageReferenceLoader implements ModelLoader<StorageReference, InputStream> {

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull final StorageReference reference, int width, int height, @NonNull Options options) {
            // The reference itself is the cache key, so equal references share a cached image.
            return new LoadData<>(new ObjectKey(reference), new DataFetcher<InputStream>() {
                private InputStream stream;

                @Override
                public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                    try {
                        // Tasks.await blocks and throws if called on the main thread, so this
                        // relies on Glide calling loadData from its background fetch threads.
                        Uri uri = Tasks.await(reference.getDownloadUrl());
                        stream = new URL(uri.toString()).openStream();
                        callback.onDataReady(stream);
                    } catch (Exception e) {
                        // Any failure, whether from the URL lookup or the connection, reaches
                        // Glide as a failed load.
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void cleanup() {
                    try {
                        // The stream is null when loadData failed before it was opened.
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (IOException e) {
                        Util.log("Failed to close storage image : " + e.getMessage());
                    }
                }

                @Override
                public void cancel() {
                }

                @NonNull
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @NonNull
                @Override
                public DataSource getDataSource() {
                    // REMOTE marks the data as coming from the network, which Glide's automatic
                    // disk cache strategy takes into account.
                    return DataSource.REMOTE;
                }
            });
        }

        @Override
        public boolean handles(@NonNull StorageReference reference) {
            return true;
        }
    }
}
