/*
 * Loads province and city data once from the province_data.xml asset into three lookups: city by
 * code, cities per province, and province names in file order. The lazily created singleton parses
 * the file in its constructor with an XML pull parser. An IO or parse error is printed and keeps
 * whatever was read up to that point. The getters return shallow copies, so callers cannot change
 * the shared map or list, but the city lists and Location objects inside them are shared.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.group.interest.Location;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class LocationData {
    private static String CITY_TAG = "city";
    private static LocationData instance;
    private static String PROVINCE_TAG = "province";
    private static final String TAG = LocationData.class.getSimpleName();
    /**
     * Keyed by each city's second attribute; when a code repeats, the last city read wins.
     */
    private Map<String, Location> locationByCode = new HashMap();
    private Map<String, List<Location>> provinceCities = new HashMap();
    private List<String> provinceNames = new ArrayList();

    private LocationData() {
        loadData();
    }

    public Location getLocationByCode(String code) {
        return this.locationByCode.get(code);
    }

    public Map<String, List<Location>> getProvinceCities() {
        return new HashMap(this.provinceCities);
    }

    public List<String> getProvinceNames() {
        return new ArrayList(this.provinceNames);
    }

    /**
     * The method lock and the inner block both lock the class object, so the asset is parsed at
     * most once.
     */
    public static synchronized LocationData getInstance() {
        LocationData locationData;
        synchronized (LocationData.class) {
            if (instance == null) {
                instance = new LocationData();
            }
            locationData = instance;
        }
        return locationData;
    }

    private void loadData() {
        InputStream inputStream = null;
        try {
            inputStream = ResourceHelper.getRes().getAssets().open("province_data.xml");
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser pullParser = pullParserFactory.newPullParser();
            pullParser.setInput(inputStream, "UTF-8");
            List<Location> locations = null;
            // Each city takes the name of the most recent province start tag.
            String provinceName = "";
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (PROVINCE_TAG.equals(pullParser.getName())) {
                        // Attributes are read by position: a province's first attribute is its
                        // name, and a city's first is its name and its second is its code.
                        provinceName = pullParser.getAttributeValue(0);
                        this.provinceNames.add(provinceName);
                        locations = new ArrayList();
                    } else if (CITY_TAG.equals(pullParser.getName())) {
                        Location location = new Location();
                        location.setCity(pullParser.getAttributeValue(0));
                        location.setCode(pullParser.getAttributeValue(1));
                        location.setProvince(provinceName);
                        locations.add(location);
                        this.locationByCode.put(pullParser.getAttributeValue(1), location);
                    }
                } else if (eventType == XmlPullParser.END_TAG && PROVINCE_TAG.equals(pullParser.getName())) {
                    // A province's city list is stored only at its end tag, so a province cut
                    // short by a parse error appears in provinceNames but has no list here.
                    this.provinceCities.put(provinceName, locations);
                }
                eventType = pullParser.next();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (XmlPullParserException e3) {
            e3.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }
}
