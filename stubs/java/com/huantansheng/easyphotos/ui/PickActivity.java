// Stand-in for com.huantansheng.easyphotos (EasyPhotos): a see-through activity that runs the
// platform's image picker or camera, copies each picked image to a cache file and returns them
// as Photos under "keyOfEasyPhotosResult".
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens either the camera, aimed at a cache file through a FileProvider uri, or the system content
 * picker. onActivityResult copies up to COUNT picked items from a multi-item pick, or the one
 * returned item. It returns them as Photos, or returns RESULT_CANCELED when there are none.
 */
public class PickActivity extends Activity {
    public static final String CAMERA = "camera", COUNT = "count", AUTHORITY = "authority", VIDEO = "video";
    private File shot;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // After recreation the picker is already open. So only the camera file path that
        // onSaveInstanceState saved is restored, and nothing is relaunched.
        if (state != null) {
            String path = state.getString(CAMERA);
            if (path != null) shot = new File(path);
            return;
        }
        Intent pick;
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            File dir = new File(getCacheDir(), "easyphotos");
            dir.mkdirs();
            shot = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, getIntent().getStringExtra(AUTHORITY), shot);
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(COUNT, 1) > 1);
            if (getIntent().getBooleanExtra(VIDEO, false)) {
                pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }
        try {
            startActivityForResult(pick, 1);
        } catch (ActivityNotFoundException | SecurityException e) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        if (shot != null) out.putString(CAMERA, shot.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && shot != null) {
            if (shot.length() > 0) photos.add(new Photo(shot.getPath(), shot.getName()));
        } else if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            int count = getIntent().getIntExtra(COUNT, 1);
            if (clip == null && data.getData() != null) copy(data.getData(), photos);
            for (int i = 0; clip != null && i < clip.getItemCount() && photos.size() < count; i++) {
                copy(clip.getItemAt(i).getUri(), photos);
            }
        }
        if (photos.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        finish();
    }

    private void copy(Uri uri, ArrayList<Photo> photos) {
        String name = uri.getLastPathSegment();
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) name = c.getString(0);
        } catch (RuntimeException ignored) {
        }
        File dir = new File(getCacheDir(), "easyphotos");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + photos.size() + "_" + new File(String.valueOf(name)).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            photos.add(new Photo(file.getPath(), name));
        } catch (IOException | RuntimeException e) {
            file.delete();
        }
    }
}
