/*
 * Loads a bus route list from an XML file, keeps each parsed route record, and builds lookup
 * indexes over them: one entry per line with the direction words removed, merged stations, and the
 * lines that pass each station. onLoad parses the file and hands the first resultlist element to
 * resolveXml, which clears and rebuilds every collection; onSave writes the raw records back
 * through writeXml. The getters hand out the live collections, so their contents change whenever
 * resolveXml or clear runs. Load and save are started by the SavableObject base class, which calls
 * onLoad and onSave.
 */
package com.aldelix.lib.choose.entity;

import com.lib.toolkit.FileToolkit;
import com.pririlin.entity.SavableObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lombok.SneakyThrows;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class RouteList extends SavableObject {
    private Vector<RouteInfo> items = new Vector<>();   //站台信息集合
    private Vector<RouteInfo> shortNameItems = new Vector<>();  //简化之后的公交路线站台信息集合
    private HashMap<String, RouteInfo> lineCodeMap = new HashMap<>();   //保存Line id 和 RouteInfo 映射
    private HashMap<String, RouteInfo> lineNameMap = new HashMap<>();   //保存Line Name 和 RouteInfo 映射
    /**
     * Each station's id is the stationCode of the first record seen at that place; later records
     * that merge into it keep their own codes out of this vector and out of stationCodeMap.
     */
    private Vector<RouteInfo> stations = new Vector<>();  //所有站台集合
    private HashMap<String, RouteInfo> stationCodeMap = new HashMap<>();   //保存StationCode 和 RouteInfo 映射
    private HashMap<String, Vector<RouteInfo>> stationRoutesMap = new HashMap<>();  //保存以站台为键经过的公交路线集合

    /**
     * Removes both direction words wherever they appear, so "1路上行" and "1路下行" map to the same key
     * "1路"; a name without them comes back unchanged.
     */
    private String getShortLineName(String longLineName) {
        //去掉公交路线名称中的方向，例如上行、下行
        String str = longLineName.replace("上行", "");
        str = str.replace("下行", "");
        return str;
    }

    /**
     * Two records are one station when their names are equal and both the latitude and the
     * longitude differ by less than 0.05. For example, 30.00/120.00 and 30.04/120.01 match, while
     * 30.00 and 30.05 do not. A null on either side never matches.
     */
    private boolean isSameStation(RouteInfo ri_0, RouteInfo ri_1) {
        if(ri_0 == null || ri_1 == null)
            return false;

        float v_lati = Math.abs(ri_0.latitude - ri_1.latitude);
        float v_longi = Math.abs(ri_0.longitude - ri_1.longitude);

        if (ri_0.name.equals(ri_1.name) && !(v_lati >= 0.05f) && !(v_longi >= 0.05f))
            return true;

        return false;
    }

    //对指定的公交路线进行按名称排序
    private void sortRoutes(Vector<RouteInfo> routes) {
        if(routes == null)
            return;

        try {
            //对指定的公交路线List按照路线名称进行排序
            Collections.sort(routes, new Comparator<RouteInfo>() {
                // A collator for the Chinese locale orders names by that locale's rules instead of
                // by raw char codes; the comparator maps its result to -1, 0 or 1.
                Collator myCollator = Collator.getInstance(Locale.CHINA);

                @Override
                public int compare(RouteInfo ri1, RouteInfo ri0) {
                    int v = myCollator.compare(ri1.name, ri0.name);
                    if (v < 0)
                        return -1;
                    if (v > 0)
                        return 1;
                    return 0;
                }
            });
        } catch (Exception ex) {
            // A failure while sorting is only printed, not rethrown, so resolveXml goes on with
            // the remaining vectors.
            ex.printStackTrace();
        }
    }

    /**
     * resolveXml calls this first, so loading a second time replaces the earlier data instead of
     * adding to it.
     */
    public void clear() {
        items.clear();
        shortNameItems.clear();
        lineNameMap.clear();
        lineCodeMap.clear();
        stationCodeMap.clear();
        stationRoutesMap.clear();
        stations.clear();
    }

    /**
     * Keys are the ids of the first record of each line only, so the id of the other direction's
     * record returns null.
     */
    public RouteInfo getLineByLineCode(String lineCode) {
        return lineCodeMap.get(lineCode);
    }

    /**
     * The key is the short name with the direction words removed, e.g. "1路", not the raw record
     * name.
     */
    public RouteInfo getLineByLineName(String lineName) {
        return lineNameMap.get(lineName);
    }

    /**
     * Counts lines after the direction merge, so one line stored as an up and a down record counts
     * once.
     */
    public int getRouteSize() {
        return shortNameItems.size();
    }

    public Vector<RouteInfo> getRoutes() {
        return shortNameItems;
    }

    /**
     * Returns null for a null or unknown code; otherwise the vector holds each line once, sorted
     * by name after a load.
     */
    public Vector<RouteInfo> getRoutesFromStation(String stationCode) {
        if (stationCode == null)
            return null;

        return stationRoutesMap.get(stationCode);
    }

    /**
     * Only merged station ids are keys, i.e. the stationCode of the first record seen at that
     * place.
     */
    public RouteInfo getStation(String stationcode) {
        if (stationcode == null)
            return null;

        return stationCodeMap.get(stationcode);
    }

    public int getStationSize() {
        return stations.size();
    }

    public Vector<RouteInfo> getStations() {
        return stations;
    }

    @Override
    @SneakyThrows
    public void onLoad() {
        // Throws NullPointerException when no path has been set, before any file is opened.
        Objects.requireNonNull(this.savedPath, "can not load routlist , save file path is empty!");

        FileInputStream fis = null;
        Exception err = null;
        try {
            File file = new File(this.savedPath);
            fis = new FileInputStream(file);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // 禁止DOCTYPE声明，防止外部实体注入；解析器不支持该特性时忽略
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(fis);

            NodeList b = document.getElementsByTagName("resultlist");
            int count = b.getLength();
            // Only the first resultlist element is processed; the break skips any later ones.
            for (int i = 0; i < count; i++) {
                Node pNode = b.item(i);

                if (pNode.getNodeType() == Node.ELEMENT_NODE) {
                    this.resolveXml(pNode);
                    break;
                }
            }

            fis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            err = ex;
        } finally {
            FileToolkit.closeQuietly(fis);
        }

        // The exception is kept and rethrown after finally has closed the stream. @SneakyThrows
        // lets checked ones such as IOException pass although onLoad declares none.
        if(err != null)
            throw err;
    }

    @Override
    @SneakyThrows
    public void onSave() {
        Objects.requireNonNull(this.savedPath, "can not save routlist , save file path is empty!");

        // The serializer is created before the file is opened, so a factory failure leaves the
        // file untouched.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlSerializer xs = factory.newSerializer();

        FileOutputStream fos = null;
        Exception err = null;
        try {
            File file = FileToolkit.openFile(this.savedPath, false, true);
            fos = new FileOutputStream(file);

            // Output is encoded as UTF-8, and the flush below pushes buffered XML into the stream
            // before it is closed.
            xs.setOutput(fos, "UTF-8");
            this.writeXml(xs);
            xs.flush();

            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            err = ex;
        } finally {
            FileToolkit.closeOutputQuietly(fos);
        }

        if(err != null)
            throw err;
    }

    @SneakyThrows
    public void resolveXml(Node pNode) {
        this.clear();

        Node node = pNode.getFirstChild();

        // Walks direct children only: text nodes such as whitespace are skipped, element names are
        // compared without case, and elements other than route are ignored.
        while (node != null) {
            int ty = node.getNodeType();
            if (ty != Node.ELEMENT_NODE) {
                node = node.getNextSibling();
                continue;
            }

            if (node.getNodeName().equalsIgnoreCase("route")) {
                RouteInfo route = new RouteInfo();
                route.resolveXml(node);

                this.items.add(route);
            }

            node = node.getNextSibling();
        }

        // routes maps a station name to every distinct station of that name seen so far;
        // stationIds holds each station–line pair already linked, so that a pair is linked only
        // once.
        HashMap<String, Vector<RouteInfo>> routes = new HashMap<>();
        HashMap<String, String> stationIds = new HashMap<>();
        // rNew is one scratch object refilled for each record, with the record's stationCode as
        // its id. It is never stored itself; only copies made from it are kept.
        RouteInfo rNew = new RouteInfo();

        for (RouteInfo ri : this.items) {
            String lineName = this.getShortLineName(ri.name);
            RouteInfo lineInfo = this.lineNameMap.get(lineName);

            rNew.id = ri.stationCode;
            rNew.name = ri.stationName;
            rNew.stationCode = ri.stationCode;
            rNew.stationName = ri.stationName;
            rNew.latitude = ri.latitude;
            rNew.longitude = ri.longitude;
            rNew.latitude_wgs2000 = ri.latitude_wgs2000;
            rNew.longitude_wgs2000 = ri.longitude_wgs2000;

            boolean firstLine = false;
            // The first record with a given short name defines the line: its id becomes the line
            // id and its station becomes the provisional start station.
            if (lineInfo == null) {  //如果是第一次添加到Route集合中
                lineInfo = new RouteInfo();

                lineInfo.id = ri.id;   //利用id作为唯一性验证
                lineInfo.name = lineName;
                lineInfo.stationName = ri.stationName;
                lineInfo.stationCode = ri.stationCode;
                lineInfo.latitude = ri.latitude;
                lineInfo.longitude = ri.longitude;
                lineInfo.latitude_wgs2000 = ri.latitude_wgs2000;
                lineInfo.longitude_wgs2000 = ri.longitude_wgs2000;

                this.lineNameMap.put(lineName, lineInfo); //公交路线名称和公交路线单向信息的Map
                this.lineCodeMap.put(lineInfo.id, lineInfo); //公交路线Id与公交路段信息Map
                this.shortNameItems.add(lineInfo); //不同的公交路线集合

                firstLine = true;
            }

            //检测是否和前面的路线存在同名站台
            Vector<RouteInfo> names = routes.get(rNew.name);
            boolean newStation = true;
            RouteInfo rLast = null;
            if (names != null) {
                // The first same-named station within range wins, so later same-named candidates
                // are not checked.
                for (RouteInfo r2 : names) {
                    if (this.isSameStation(r2, rNew)) {
                        rLast = r2;
                        newStation = false;
                        break;
                    }
                }
            }

            //没有找到相同站台时新建站台
            if (newStation) {
                // A vector is created only for a name not seen before; otherwise the new station
                // joins the existing vector, so earlier same-named stations stay in routes.
                if (names == null) {
                    names = new Vector<>();
                    routes.put(rNew.name, names);
                }

                // A new station takes the current record's stationCode as id. Later records within
                // 0.05 of it reuse this object and its id.
                rLast = new RouteInfo();

                rLast.id = rNew.id;
                rLast.name = rNew.name;
                rLast.latitude = rNew.latitude;
                rLast.longitude = rNew.longitude;
                rLast.latitude_wgs2000 = rNew.latitude_wgs2000;
                rLast.longitude_wgs2000 = rNew.longitude_wgs2000;

                names.add(rLast);
                this.stations.add(rLast);
                this.stationCodeMap.put(rLast.id, rLast);//站台ID和RouteInfo Map
            }

            //保存站台和公交路线的对应关系
            Vector<RouteInfo> lines = this.stationRoutesMap.get(rLast.id);
            if (lines == null) {
                lines = new Vector<>();

                this.stationRoutesMap.put(rLast.id, lines);
                lines.add(lineInfo);

                // The key joins the station id and the line id, e.g. "S1_x_L1". Both directions
                // share one lineInfo, so a station on both directions lists the line once.
                String key = rLast.id + "_x_" + lineInfo.id;
                stationIds.put(key, key);
            } else {
                String key = rLast.id + "_x_" + lineInfo.id;
                if (!stationIds.containsKey(key)) {
                    stationIds.put(key, key);

                    lines.add(lineInfo);
                }
            }

            //设置第一个站台的起点站编号和名称
            if(firstLine == true) {
                // Sets the line's start to the merged station. Its id can be an earlier record's
                // stationCode when this record's stop matched a station already seen.
                lineInfo.stationCode = rLast.id;
                lineInfo.stationName = rLast.name;
            }
        }

        //对shortNameItems内部成员按照名称排序
        this.sortRoutes(this.shortNameItems);

        //对所有的站台上的公交路线进行按名称排序
        for(RouteInfo ri : this.stations) {
            // Every station has an entry here, because the first record of each station creates
            // its vector in the same pass.
            Vector<RouteInfo> lines = this.stationRoutesMap.get(ri.id);
            this.sortRoutes(lines);
        }
    }

    @SneakyThrows
    public void writeXml(XmlSerializer xs) throws IOException {
        // Only the raw records in items are written, not the derived indexes; resolveXml rebuilds
        // those on the next load.
        xs.startTag(null, "resultlist");

        for (RouteInfo item : this.items) {
            item.writeXml(xs);
        }

        xs.endTag(null, "resultlist");
    }
}
