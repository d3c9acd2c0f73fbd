package cn.ixrelia.creprice.basic.cache;

/**
 * Per-screen cache holder of the trend list screens. NearbyListActivity makes one when its views
 * are set up and lets it go in onDestroy; it keeps nothing of its own yet.
 */
public class DataCache {
}
