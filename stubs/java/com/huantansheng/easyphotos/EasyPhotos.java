// Stand-in for com.huantansheng.easyphotos (EasyPhotos): starts PickActivity, which uses the
// platform's picker or camera and returns the photos under "keyOfEasyPhotosResult".
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.PickActivity;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /** useWidth has no effect. */
    public static AlbumBuilder createCamera(Activity activity, boolean useWidth) {
        return new AlbumBuilder(activity, true);
    }

    /** The platform picker offers no camera entry, so isShowCamera has no effect. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine engine) {
        return new AlbumBuilder(activity, false);
    }

    public static class AlbumBuilder {
        private final Activity activity;
        private final Intent intent;

        AlbumBuilder(Activity activity, boolean camera) {
            this.activity = activity;
            intent = new Intent(activity, PickActivity.class).putExtra(PickActivity.CAMERA, camera);
        }

        public AlbumBuilder setCount(int count) {
            intent.putExtra(PickActivity.COUNT, count);
            return this;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            intent.putExtra(PickActivity.AUTHORITY, authority);
            return this;
        }

        /** GIFs are images, so the picker offers them anyway. */
        public AlbumBuilder setGif(boolean gif) {
            return this;
        }

        public AlbumBuilder setVideo(boolean video) {
            intent.putExtra(PickActivity.VIDEO, video);
            return this;
        }

        public void start(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
