/*
 * Shows one for-sale or rental listing. onCreate reads the listing and display extras from the
 * intent, then loadHouseData sends two requests: one for image links and one for the detail XML.
 * The detail response is parsed into a HouseInfo and passed to showHouseDetail, which fills the
 * price, attribute and contact views and stops the refresh spinner; failures reach the same method
 * with a non-200 status. The housing flag on houseInfo chooses for-sale (0) or lease endpoints,
 * XML tags and price formats throughout. Tapping the phone icon goes through PhoneClickListener
 * and CallConfirmListener, which call back into callPhone and phoneNumber here.
 */
package cn.ixrelia.creprice.trend.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlezo.entity.BasicInfo;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.widget.RoundAngleImageView;

import com.mivenia.module.net.UrlParams;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HouseDetailActivity extends TrendBasicActivity {
    /**
     * Replaced in onCreate by the "info" extra. Its housing flag, house id and city code drive
     * every request and branch below.
     */
    BasicInfo houseInfo = new BasicInfo();

    private SwipeRefreshLayout refreshLayout;
    private LinearLayout contentLayout;

    /**
     * These strings are copied from intent extras in onCreate and become null when an extra is
     * missing. showHouseDetail checks leaseType and publishDate for null and roomType with
     * TextUtils.isEmpty.
     */
    private String floor = "";
    private String leaseType = "";

    private String title = "";
    private String publishDate = "";
    private String roomType = "";

    /**
     * Parsed detail of one listing. parseHouseElement fills it from the server XML; afterwards
     * showHouseDetail and the phone listeners only read it.
     */
    public class HouseInfo {
        /**
         * price is the total price for a for-sale listing or the monthly rent for a lease,
         * depending on the housing flag. priceRise is shown as a signed percentage.
         */
        public float area = 0.0f;
        public float price = 0.0f;
        public float priceRise = 0.0f;
        public String detail = "";

        public String contactCaption = "";
        public String contactName = "";
        public String contactPhone = "";
        public String contactImageUrl = "";

        /**
         * Ordered name/value pairs from the items element. Lookups ignore case and return the
         * first match, so later duplicates are never seen.
         */
        Vector<Pair<String, String>> attributes = new Vector<Pair<String, String>>();

        /**
         * getElementsByTagName searches all descendants, so the first matching element anywhere
         * under parent is used. A missing element makes item(0) null, and the resulting exception
         * leaves the "" default.
         */
        String getAttributeValue(Element parent, String name, String attrib) {
            String ret = "";

            try {
                NodeList list = parent.getElementsByTagName(name);
                Element elements = (Element) list.item(0);
                ret = elements.getAttribute(attrib);
            } catch (Exception ex) {
            }
            return ret;
        }

        /**
         * Returns def when the element is missing or its text is not a float; for example, text
         * "12.5" gives 12.5f while "n/a" gives def.
         */
        float getFloatValue(Element parent, String name, Float def) {
            float ret = def;

            try {
                NodeList list = parent.getElementsByTagName(name);
                Element elements = (Element) list.item(0);
                ret = Float.parseFloat(elements.getTextContent());
            } catch (Exception ex) {
            }

            return ret;
        }

        /**
         * Linear scan that ignores case. It returns "" rather than null when the name is absent,
         * and showHouseDetail treats that the same as an empty value.
         */
        public String getAttribute(String name) {
            for (int i = 0; i < attributes.size(); i++) {
                if (attributes.get(i).first.equalsIgnoreCase(name))
                    return attributes.get(i).second;
            }
            return "";
        }

        /**
         * Same lookup as getAttributeValue, but reads the element's text content, which includes
         * the text of nested children.
         */
        String getTextValue(Element parent, String name, String def) {
            String ret = def;

            try {
                NodeList list = parent.getElementsByTagName(name);
                Element elements = (Element) list.item(0);
                ret = elements.getTextContent();
            } catch (Exception ex) {
            }

            return ret;
        }

        /**
         * An existing non-empty value always wins: with ("Floor","3") stored,
         * setAttribute("Floor","5") changes nothing. A stored empty value is replaced at the same
         * index, so list order is kept. Absent names are appended.
         */
        public void setAttribute(String name, String value) {
            for (int i = 0; i < attributes.size(); i++) {
                if (attributes.get(i).first.equalsIgnoreCase(name)) {
                    String old = attributes.get(i).second;
                    if (old != null && old.length() > 0)
                        return;

                    attributes.removeElementAt(i);
                    attributes.insertElementAt(new Pair<String, String>(name, value), i);
                    return;
                }
            }

            attributes.add(new Pair<String, String>(name, value));
        }

        /**
         * housingFlag 0 reads the sale price tags; any other value reads the lease tags. The three
         * try blocks are independent: a failure in the first returns before contact and items are
         * read, while a missing co or items element only leaves those fields at their defaults.
         */
        void parseHouseElement(Element root, int housingFlag) {
            try {
                String id = getTextValue(root, "id", "");
                String communityName = getTextValue(root, "ha", "");
                String communityId = getAttributeValue(root, "ha", "id");
                String districtName = getTextValue(root, "street", "");
                String districtId = getAttributeValue(root, "street", "id");
                String areaName = getTextValue(root, "district", "");
                String areaId = getAttributeValue(root, "district", "id");

                // Missing or unparsable numbers fall back to 0. showHouseDetail treats a 0 area as
                // having no per-area price and a 0 rise as blank text.
                area = getFloatValue(root, "areasize", 0f);
                if (housingFlag == 0) { // 二手房
                    price = getFloatValue(root, "price", 0f);
                    priceRise = getFloatValue(root, "pricerise", 0f);
                } else { // 出租
                    price = getFloatValue(root, "leaseprice", 0f);
                    priceRise = getFloatValue(root, "leasepricerise", 0f);
                }

                detail = getTextValue(root, "detail", "");

                float pageViewCount = getFloatValue(root, "pageview", 0f);

                // tag
                String label = getTextValue(root, "label", "");
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            // contact
            try {
                // If no co element exists, contactNode is null. Each helper then catches the
                // failure inside its own try and returns "", so all contact fields end up empty.
                NodeList contactList = root.getElementsByTagName("co");
                Element contactNode = (Element) contactList.item(0);

                String contactId = getTextValue(contactNode, "id", "");
                contactCaption = getTextValue(contactNode, "caption", "");
                contactName = getTextValue(contactNode, "name", "");
                contactPhone = getTextValue(contactNode, "phone", "");
                contactImageUrl = getTextValue(contactNode, "imageurl", "");
            } catch (Exception ex) {
            }

            // items
            try {
                // Only the first items element is read. Each item contributes its name attribute
                // and text, appended without any duplicate check.
                NodeList listItems = root.getElementsByTagName("items");
                Element elementItems = (Element) listItems.item(0);
                NodeList children = elementItems.getElementsByTagName("item");
                for (int j = 0; j < children.getLength(); j++) {
                    Element item = (Element) children.item(j);
                    Pair<String, String> a = new Pair<String, String>(item.getAttribute("name"),
                            item.getTextContent());
                    attributes.add(a);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Rebuilds str with each match of Util.chinesePattern replaced by its URL-encoded form in the
     * given charset, leaving the rest unchanged. URLEncoder output never contains $ or a
     * backslash, so appendReplacement copies it literally, and appendTail adds the text after the
     * last match. Throws for an unsupported charset name.
     */
    public static String encodeUrlMatches(String str, String code) throws UnsupportedEncodingException {

        Matcher m = Util.chinesePattern.matcher(str);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(b, URLEncoder.encode(m.group(0), code));
        }

        m.appendTail(b);
        return b.toString();
    }

    /**
     * Sends two independent requests whose responses may arrive in either order: the first
     * collects image links, the second fetches the listing detail and ends in showHouseDetail. It
     * is called from onCreate and on each pull-to-refresh, and each call re-runs both requests.
     */
    void loadHouseData() {
        try {
            {
                Map<String, Object> commonParams = UrlParams.createParams(Util.getAppKey());
                commonParams.put("id", houseInfo.getHouseid());
                String url;
                // Housing flag 0 selects the for-sale endpoint and anything else the lease
                // endpoint. The host is built from the listing's city code.
                if (houseInfo.getHousingflag() == 0)
                    url = "http://" + houseInfo.getCityCode() + ".estate-api.example/webservice/fytforsaleimages.html";
                else
                    url = "http://" + houseInfo.getCityCode() + ".estate-api.example/webservice/fytleaseimages.html";

                HttpRequest httpRequest = new HttpRequest(url, commonParams, 0);
                HttpClient.getInstance().enqueue(httpRequest.buildRequest(), new ResponseCallback() {
                    @Override
                    public void onFailure(int statusCode, String content) {
                    }

                    @Override
                    public void onResponse(int statusCode, String content) {
                        // Non-200 image responses are dropped without touching the detail view or
                        // the spinner.
                        if (statusCode != 200)
                            return;

                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        try {
                            Vector<String> imageList = new Vector<String>();

                            DocumentBuilder db = dbf.newDocumentBuilder();
                            Document doc = db.parse(new ByteArrayInputStream(content.getBytes()));
                            Element root = doc.getDocumentElement();
                            NodeList listItems = root.getElementsByTagName("items");
                            // Each items element yields at most one link, picked from its item
                            // children.
                            for (int i = 0; i < listItems.getLength(); i++) {
                                Element elementItems = (Element) listItems.item(i);
                                NodeList children = elementItems.getElementsByTagName("item");

                                // prefer big picture
                                int selectedLevel = -1;
                                // Candidates are ranked big 2, small 1 and null-named 0. A
                                // candidate replaces the current one only if its rank is strictly
                                // higher, so the first of equal rank stays. For example, small
                                // then big picks big, and big then small keeps big; items with any
                                // other name are ignored.
                                String selected = null;

                                for (int j = 0; j < children.getLength(); j++) {
                                    Element item = (Element) children.item(j);
                                    String name = item.getAttribute("name");
                                    String text = children.item(j).getTextContent();

                                    if (name == null) {
                                        if (selectedLevel < 0) {
                                            selected = text;
                                            selectedLevel = 0;
                                        }
                                    } else {
                                        if ("big".equalsIgnoreCase(name)) {
                                            if (selectedLevel < 2) {
                                                selected = text;
                                                selectedLevel = 2;
                                            }
                                        } else if ("small".equalsIgnoreCase(name)) {
                                            if (selectedLevel < 1) {
                                                selected = text;
                                                selectedLevel = 1;
                                            }
                                        }
                                    }
                                }

                                // Empty selections are skipped. A chosen link is URL-encoded only
                                // at the matched segments before being collected.
                                if (selected != null && selected.length() > 0) {
                                    String ecodeUrl = encodeUrlMatches(selected, "UTF-8");
                                    imageList.add(ecodeUrl);
                                }
                            }

                            onImageUrlsLoaded(imageList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

            {
                Map<String, Object> commonParams = UrlParams.createParams(Util.getAppKey());
                commonParams.put("id", houseInfo.getHouseid());
                String url;
                if (houseInfo.getHousingflag() == 0)
                    url = "http://" + houseInfo.getCityCode() + ".estate-api.example/webservice/fytforsaledetail.html";
                else
                    url = "http://" + houseInfo.getCityCode() + ".estate-api.example/webservice/fytleasedetail.html";

                HttpRequest httpRequest = new HttpRequest(url, commonParams, 0);
                HttpClient.getInstance().enqueue(httpRequest.buildRequest(), new ResponseCallback() {
                    @Override
                    public void onFailure(int statusCode, String content) {
                        showHouseDetail(statusCode, null);
                    }

                    @Override
                    public void onResponse(int statusCode, String content) {
                        // Both a transport failure and a non-200 status reach showHouseDetail with
                        // null data. That method shows the download-failed dialog and returns
                        // before reading data.
                        if (statusCode != 200) {
                            showHouseDetail(statusCode, null);
                            return;
                        }

                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

                        HouseInfo data = new HouseInfo();
                        try {
                            DocumentBuilder db = dbf.newDocumentBuilder();
                            Document doc = db.parse(new ByteArrayInputStream(content.getBytes()));
                            Element root = doc.getDocumentElement();
                            // The listing element is looked up as forsale or lease to match the
                            // housing flag. If none is found, data keeps its defaults and is still
                            // shown.
                            NodeList listHousing = root.getElementsByTagName(houseInfo.getHousingflag() == 0 ? "forsale"
                                    : "lease");
                            if (listHousing.getLength() > 0) {
                                data.parseHouseElement((Element) listHousing.item(0), houseInfo.getHousingflag());
                            }

                            showHouseDetail(200, data);
                        } catch (Exception ex) {
                            ex.printStackTrace();

                            // A parse error only stops the spinner. showHouseDetail is skipped, so
                            // neither the content views nor an error dialog are updated.
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void onImageUrlsLoaded(Vector<String> imgUrls) {

    }

    /**
     * Downloads one image on a background thread and sets it on the given view on the UI thread. A
     * failed download or decode passes null, which clears the view's bitmap.
     */
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        RoundAngleImageView imageView;

        public ImageLoadTask(RoundAngleImageView v) {
            this.imageView = v;
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            String urlDisplay = url[0];
            Bitmap bmp = null;
            try {
                InputStream in = new URL(urlDisplay).openStream();
                bmp = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
        }
    }

    /**
     * Holds the number while the CALL_PHONE request is pending. CallConfirmListener writes it and
     * onRequestPermissionsResult reads it.
     */
    String phoneNumber = "";

    /**
     * Dials only when CALL_PHONE is granted (PERMISSION_GRANTED is 0); otherwise it returns
     * silently. ACTION_CALL with a tel: URI places the call directly instead of opening the
     * dialer.
     */
    final void callPhone(String phone) {
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (checkCallPhonePermission == 0) {
            // 打电话的intent
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 188 must match the code CallConfirmListener requests with. callPhone runs whatever the
        // grant result is, because it re-checks the permission itself, so a denial places no call.
        if (requestCode == 188 /* permission request code */) {
            callPhone(phoneNumber);
        }
    }

    /**
     * Any status other than 200 shows an error dialog and returns before data is touched, so data
     * may be null only in that case. All view lookups and writes sit in one try block, so the
     * first exception skips every later step.
     */
    void showHouseDetail(int statusCode, HouseInfo data) {
        try {
            refreshLayout.setRefreshing(false);
            contentLayout.setVisibility(View.VISIBLE);

            // Stopping the spinner and revealing the content happen before the status check, so
            // they run on failure too.
            View loadingView = findViewById(R.id.loadingView);
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);

            if (statusCode != 200) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HouseDetailActivity.this);
                builder.setMessage("下载失败").setPositiveButton("确定", null);
                AlertDialog dlg = builder.create();
                dlg.show();

                return;
            }

            View houseTitle = findViewById(R.id.houseTitle);
            if (houseTitle != null)
                houseTitle.setVisibility(View.VISIBLE);

            View phoneLayoutView = findViewById(R.id.phoneLayout);
            if (phoneLayoutView != null)
                phoneLayoutView.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) findViewById(R.id.houseImage);
            // The height is set to 9/16 of the image view's current width; for example, 1080
            // pixels wide gives 607 high.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (imageView.getWidth() * 9.0 / 16));

            imageView.setLayoutParams(imageParams);

            TextView titleText = (TextView) findViewById(R.id.titleText);

            titleText.setText(title);

            // A non-empty roomtype extra overrides the server's layout attribute.
            String houseType = data.getAttribute("户型");
            if (!TextUtils.isEmpty(roomType))
                houseType = roomType;

            float areaSize = data.area;
            // Price per square metre. It stays 0 when the area is missing or zero, so the division
            // never runs with a zero divisor.
            float price = 0;
            if (areaSize > 0)
                price = data.price / areaSize;

            // All three formats use thousands grouping; df keeps up to one decimal, dfRise two and
            // dfPrice none. For example, 12345.678 formats as 12,345.7, 12,345.68 and 12,346.
            DecimalFormat df = new DecimalFormat("#,###,###.#");
            DecimalFormat dfRise = new DecimalFormat("#,###,###.##");
            DecimalFormat dfPrice = new DecimalFormat("#,###,###");

            if (houseInfo.getHousingflag() == 0) {
                TextView priceCaptionText = (TextView) findViewById(R.id.priceCaptionText);
                priceCaptionText.setText(df.format(data.price));

                TextView priceUnitText = (TextView) findViewById(R.id.priceUnitText);
                priceUnitText.setText("万元");

                TextView avgPriceText = (TextView) findViewById(R.id.avgPriceText);
                // The sale price is shown in units of ten thousand yuan, so the per-area figure is
                // scaled by 10000. A price of 300 on 100 ㎡ gives 3 × 10000 = 30,000 yuan per
                // square metre.
                avgPriceText.setText(dfPrice.format(price * 10000) + "元/㎡");

                TextView priceRiseText = (TextView) findViewById(R.id.priceRiseText);
                // A zero rise leaves the text blank. A positive rise gets a plus sign in red; a
                // negative one keeps its own minus sign and shows in green.
                if (data.priceRise == 0) {
                    priceRiseText.setText("");
                } else if (data.priceRise > 0) {
                    priceRiseText.setText("+" + dfRise.format(data.priceRise) + "%");
                    priceRiseText.setTextColor(Color.RED);
                } else if (data.priceRise < 0) {
                    priceRiseText.setText(dfRise.format(data.priceRise) + "%");
                    priceRiseText.setTextColor(Color.GREEN);
                }

                TextView roomText = (TextView) findViewById(R.id.roomText);
                roomText.setText(houseType);

                TextView spaceText = (TextView) findViewById(R.id.spaceText);
                spaceText.setText(df.format(data.area) + "㎡");
            } else {
                TextView priceCaptionText = (TextView) findViewById(R.id.priceCaptionText);
                try {
                    // Builds the BigDecimal from the float's decimal string rather than its binary
                    // value, then rounds half up to whole yuan, so 2499.5 becomes 2500.
                    BigDecimal roundedFee = new BigDecimal(data.price + "");
                    roundedFee = roundedFee.setScale(0, BigDecimal.ROUND_HALF_UP);
                    priceCaptionText.setText(df.format(roundedFee));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    priceCaptionText.setText(df.format(data.price));
                }

                TextView priceUnitText = (TextView) findViewById(R.id.priceUnitText);
                // The yearly figure is monthly rent × 12 in units of ten thousand: 5000 per month
                // gives 60000 / 10000 = 6.
                priceUnitText
                        .setText("元/月       (" + df.format(data.price * 12.0 / 10000.0) + "万元/年)");

                TextView avgPriceText = (TextView) findViewById(R.id.avgPriceText);
                data.getAttribute("房屋类型");
                // For leases the per-area figure is monthly rent per square metre with no scaling:
                // 5000 on 50 ㎡ gives 100.
                avgPriceText.setText(dfRise.format(price) + "元/月/㎡");

                TextView priceRiseText = (TextView) findViewById(R.id.priceRiseText);
                if (data.priceRise == 0) {
                    priceRiseText.setText("");
                } else if (data.priceRise > 0) {
                    priceRiseText.setText("+" + dfRise.format(data.priceRise) + "%");
                    priceRiseText.setTextColor(Color.RED);
                } else if (data.priceRise < 0) {
                    priceRiseText.setText(dfRise.format(data.priceRise) + "%");
                    priceRiseText.setTextColor(Color.GREEN);
                }

                TextView roomText = (TextView) findViewById(R.id.roomText);
                roomText.setText(houseType);

                TextView spaceText = (TextView) findViewById(R.id.spaceText);
                // Shared leases get a suffix on the area text. leaseType comes from an optional
                // extra, so it is checked for null first.
                if (leaseType != null && "合租".equals(leaseType))
                    spaceText.setText(df.format(data.area) + "㎡ (合租)");
                else
                    spaceText.setText(df.format(data.area) + "㎡");
            }

            // When the publish time ends in a midnight time, that part is removed so only the date
            // part remains.
            if (publishDate != null && publishDate.endsWith("00:00:00"))
                publishDate = publishDate.replace("00:00:00", "");

            // setAttribute keeps existing non-empty values, so a server-sent publish time and
            // floor win over these intent extras. The extras fill those attributes only when they
            // are absent or empty.
            data.setAttribute("发布时间", publishDate);
            data.setAttribute("楼层", floor);

            // The eight labels and eight view ids are read in parallel order, but values are
            // packed: idx advances only for non-empty values, so filled labels take views from the
            // top. For example, if only the floor and publish time have values, they land in the
            // first two views and the loop below hides the other six.
            String[] attributes = new String[] { "房屋类型", "房屋权属", "建筑年代", "建筑类型", "装修程度", "房屋朝向", "楼层", "发布时间" };

            Vector<Integer> attributeList = new Vector<Integer>();
            attributeList.add(R.id.houseType);
            attributeList.add(R.id.houseTitle2);
            attributeList.add(R.id.yearText);
            attributeList.add(R.id.houseStyle);
            attributeList.add(R.id.houseDecoration);
            attributeList.add(R.id.houseCompass);
            attributeList.add(R.id.textFloor);
            attributeList.add(R.id.textDate);

            int idx = 0;
            for (int i = 0; i < attributes.length; i++) {
                String value = data.getAttribute(attributes[i]);
                if (value == null || value.length() <= 0)
                    continue;

                // Each row shows the label, a colon and the value.
                String fullText = new StringBuilder().append(attributes[i]).append(": ").append(value).toString();
                TextView attributeText = (TextView) findViewById(attributeList.get(idx));
                attributeText.setText(fullText);

                idx++;
            }

            for (int i = idx; i < attributeList.size(); i++) {
                TextView moreText = (TextView) findViewById(attributeList.get(i));
                moreText.setVisibility(View.GONE);
            }

            // Without a description, only the section title is hidden.
            if (data.detail != null && data.detail.length() > 0) {
                TextView detailText = (TextView) findViewById(R.id.detailText);
                detailText.setText(data.detail);
            } else {
                View moreTitle = findViewById(R.id.detailTitle);
                moreTitle.setVisibility(View.GONE);
            }

            TextView commentText = (TextView) findViewById(R.id.commentText);
            commentText.setText("");

            TextView houseUser = (TextView) findViewById(R.id.houseUser);
            // Caption and name are joined with ": " only when both are non-empty; otherwise
            // whichever one exists is shown alone.
            StringBuilder userCaption = new StringBuilder().append(data.contactCaption);
            if (data.contactCaption != null && data.contactCaption.length() > 0 && data.contactName != null
                    && data.contactName.length() > 0) {
                userCaption.append(": ");
            }
            userCaption.append(data.contactName);
            houseUser.setText(userCaption.toString());

            TextView userPhone = (TextView) findViewById(R.id.userPhoneText);
            userPhone.setText(data.contactPhone);

            // A phone number enables the call button and the avatar download. Without one, the
            // phone row made visible above is hidden again.
            if (data.contactPhone != null && data.contactPhone.length() > 0) {
                RoundAngleImageView pointView = (RoundAngleImageView) findViewById(R.id.pointView);

                if (data.contactImageUrl != null && data.contactImageUrl.length() > 0) {
                    new ImageLoadTask(pointView).execute(data.contactImageUrl);
                }

                ImageView phoneCall = (ImageView) findViewById(R.id.phoneCall);
                // The listener keeps this activity and data, and later reads contactPhone from
                // data.
                phoneCall.setOnClickListener(new PhoneClickListener(this, data));
            } else {
                View phoneLayout = findViewById(R.id.phoneLayout);
                phoneLayout.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            setContentView(R.layout.activity_house_detail);

            super.onCreate(savedInstanceState);

            // Page timing is reported manually by onResume and onPause under one fixed page name,
            // not automatically.
            PageTracker.setAutoPageTracking(false);

            Intent intent = getIntent();
            // The caller must put a BasicInfo under "info"; every request and housing-flag branch
            // depends on it.
            houseInfo = (BasicInfo) intent.getSerializableExtra("info");
            title = intent.getStringExtra("title");
            publishDate = intent.getStringExtra("publish");
            floor = intent.getStringExtra("floor");
            leaseType = intent.getStringExtra("leasetype");

            roomType = intent.getStringExtra("roomtype");

            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.chartRefreshLayout);

            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.white,
                    android.R.color.holo_blue_light, android.R.color.white);
            // Pull-to-refresh checks the network first. Without a network it shows a toast and
            // stops the spinner, so no request is sent.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!Util.isNetworkAvailable(HouseDetailActivity.this)) {
                        ToastUtil.showToast(HouseDetailActivity.this, R.string.basic_network_unavailable);
                        refreshLayout.setRefreshing(false);
                        return;
                    }

                    refreshLayout.setRefreshing(true);

                    loadHouseData();
                }
            });
            // The spinner starts on entry. It is stopped by showHouseDetail or by a detail parse
            // error.
            refreshLayout.setRefreshing(true);

            TextView captionText = (TextView) findViewById(R.id.captionText);
            if (captionText != null) {
                captionText.setText(houseInfo.getHousingflag() == 0 ? "二手房详情" : "租房详情");
            }

            // The title and phone rows stay INVISIBLE, keeping their layout space, until a
            // successful showHouseDetail reveals them.
            View houseTitle = findViewById(R.id.houseTitle);
            if (houseTitle != null)
                houseTitle.setVisibility(View.INVISIBLE);

            View phoneLayout = findViewById(R.id.phoneLayout);
            if (phoneLayout != null)
                phoneLayout.setVisibility(View.INVISIBLE);

            contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

            // This call must come after refreshLayout and contentLayout are assigned, because the
            // response path writes to both.
            loadHouseData();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.gc();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Clicks on any other view are left to the parent class.
        if (v.getId() == R.id.returnButton)
            finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The page name must match the one used in onResume so that start and end pair up.
        PageTracker.onPageEnd("房源详情页面");
    }

    @Override
    protected void onResume() {
        super.onResume();

        PageTracker.onPageStart("房源详情页面");
    }
}
