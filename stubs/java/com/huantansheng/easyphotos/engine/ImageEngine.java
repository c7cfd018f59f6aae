// Stand-in for com.huantansheng.easyphotos (EasyPhotos): the image loader an album is given. The
// platform picker used here draws its own thumbnails, so nothing is asked of it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
