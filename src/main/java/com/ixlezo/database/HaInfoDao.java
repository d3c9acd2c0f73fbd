/*
 * Stores HaInfo objects in ha_items as Java-serialized blobs keyed by uid, with name, rounded
 * position and a save time copied into columns. Reads deserialize each row for a uid, newest
 * first, and mark each object "ha.unUpload" with its row id. Saving first scans that uid's rows
 * for a duplicate. A match is overwritten in place; otherwise a new row is inserted.
 */
package com.ixlezo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlezo.entity.HaInfo;
import com.ixlezo.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HaInfoDao extends DatabaseAccess {

    private static class InstanceHolder {
        /**
         * Built on the first getInstance call, through the holder class.
         */
        private static HaInfoDao instance = new HaInfoDao();
    }

    private HaInfoDao() {
    }

    public static HaInfoDao getInstance() {
        return InstanceHolder.instance;
    }

    public List<HaInfo> loadHaInfos(String uid) {
        List<HaInfo> list = new ArrayList<>();

        // String.valueOf turns a null uid into "null", the same value saveHaInfo stores for it.
        // The yyyy-MM-dd HH:mm:ss time sorts text-wise in time order, so desc gives newest first.
        Cursor cursor = getDatabase().rawQuery("select * from ha_items where uid = ? order by time desc", new String[]{String.valueOf(uid)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));
                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                // A row whose blob fails to read or cast is logged and skipped, and the loop goes
                // on with the next row.
                try {
                    ObjectInputStream in = new ObjectInputStream(bis);
                    HaInfo person = (HaInfo) in.readObject();
                    person.setHa_type("ha.unUpload");
                    // The row id goes onto the object so updates and deletes can target the row
                    // later.
                    person.setDb_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    in.close();
                    bis.close();
                    list.add(person);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return list;
    }

    public List<?> findNearby(String uid, double lng, double lat, int radius) {
        // Includes records whose name is blank or zero.
        return findNearbyFiltered(uid, lng, lat, radius, true);
    }

    public List<?> findNearbyFiltered(String uid, double lng, double lat, int radius, boolean includeUnnamed) {
        List<HaInfo> list = new ArrayList<>();

        Cursor cursor = getDatabase().rawQuery("select * from ha_items where uid = ? order by time desc", new String[]{String.valueOf(uid)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));
                ByteArrayInputStream bis = new ByteArrayInputStream(data);
                try {
                    ObjectInputStream in = new ObjectInputStream(bis);
                    HaInfo person = (HaInfo) in.readObject();
                    in.close();
                    bis.close();
                    // Both positions are rounded with Util.roundFourDecimals before measuring,
                    // longitude first.
                    double distance = Util.calculateDistance(Util.roundFourDecimals(person.getLongitude()), Util.roundFourDecimals(person.getLatitude()),
                            Util.roundFourDecimals(lng), Util.roundFourDecimals(lat));
                    // Only records strictly closer than radius are kept. With includeUnnamed
                    // false, a record also needs a name that passes Util.isNotBlankOrZero.
                    if (distance < radius && (includeUnnamed || (!includeUnnamed && Util.isNotBlankOrZero(person.getHaName())))) {
                        person.setHa_type("ha.unUpload");
                        person.setDb_id(cursor.getInt(cursor.getColumnIndex("_id")));
                        list.add(person);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return list;
    }

    // A record counts as a duplicate if it is the same row, or has the same name and position; it
    // then takes that row's id.
    public boolean isDuplicate(String uid, HaInfo haInfo) {
        // Deserializes every stored row for this uid on each call.
        List<HaInfo> history = loadHaInfos(uid);
        boolean isDuplicate = false;

        for (HaInfo ha : history) {
            // Positions are compared after rounding, so two fixes that differ only past the fourth
            // decimal count as equal. Rows come newest first, so the newest match wins.
            if (haInfo.getDb_id() == ha.getDb_id()
                    || (Util.equalsNullSafe(haInfo.getHaName(), ha.getHaName())
                    && Util.roundFourDecimals(haInfo.getLatitude()) == Util.roundFourDecimals(ha.getLatitude())
                    && Util.roundFourDecimals(haInfo.getLongitude()) == Util.roundFourDecimals(ha.getLongitude()))) {
                isDuplicate = true;
                // Copies the matched id so updateHaInfo, keyed on it, overwrites that row.
                haInfo.setDb_id(ha.getDb_id());
                break;
            }
        }
        return isDuplicate;
    }

    public void deleteById(int _id) {
        // A missing id deletes nothing.
        getDatabase().execSQL("delete from ha_items  where _id=" + _id);
    }

    public void saveHaInfo(String uid, HaInfo haInfo) {
        // A duplicate overwrites the row it matched.
        if (isDuplicate(uid, haInfo)) {
            // Rewrites the matched row with the new object, name, rounded position and time, but
            // leaves its uid unchanged.
            updateHaInfo(haInfo, uid, haInfo.getHaName(), Util.roundFourDecimals(haInfo.getLatitude()), Util.roundFourDecimals(haInfo.getLongitude()));
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {

                ObjectOutputStream out = new ObjectOutputStream(bos);
                // Throws NotSerializableException unless HaInfo is Serializable. The catch below
                // logs it and no row is written.
                out.writeObject(haInfo);
                out.flush();
                byte[] data = bos.toByteArray();

                out.close();
                bos.close();

                SQLiteDatabase db = getDatabase();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // String.valueOf stores a null name as the text "null".
                db.execSQL("insert into ha_items(data,uid,haname,lat,lng,time) values (?,?,?,?,?,?)",
                        new Object[]{data, String.valueOf(uid), String.valueOf(haInfo.getHaName()),
                                Util.roundFourDecimals(haInfo.getLatitude()),
                                Util.roundFourDecimals(haInfo.getLongitude()), df.format(new Date())});

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateHaInfo(HaInfo info, String uid, String haName, double haLat, double haLng) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {

            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(info);
            out.flush();
            byte[] data = bos.toByteArray();

            out.close();
            bos.close();

            SQLiteDatabase db = getDatabase();
            ContentValues cv = new ContentValues();
            cv.put("data", data);
            cv.put("haname", haName);
            cv.put("lat", haLat);
            cv.put("lng", haLng);
            cv.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // Targets the row with the object's own id; if no row has that id, nothing changes.
            db.update("ha_items", cv, "_id=?", new String[]{info.getDb_id() + ""});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
