/*
 * Holds user-interface settings: a base font size from which eight fonts are derived, language and
 * country locales, fixed field lengths, and a key-value parameter map saved as an XML properties
 * file under the user's home directory. The parameter map is shared state between loading and
 * storing. Each read reloads the whole map from disk, and each write saves the whole map back.
 * Static helpers parse integers, dimensions and points from strings.
 */
package observer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OCConfig {

    private String RegistryPath;
    private String RegistryFile;

    private int FontSize;
    private Locale language;
    private Locale country;

    private Font fontMenu;
    private Font fontToolTip;
    private Font fontDialog;
    private Font fontDialogTitel;
    private Font fontDialogInput;
    private Font fontMonoSpaced;
    private Font fontMenuAccelerator;
    private Font fontVarList;

    /**
     * Keys and values go through toString when stored, so after any reload every value in this map
     * is a String, whatever type was put in.
     */
    private HashMap functionblockParameter = new HashMap();

    /**
     * The result of delete is ignored, so a missing file is no error; the in-memory map keeps its
     * entries.
     */
    public void deleteConfigFile() {
        File file = new File(RegistryPath + RegistryFile);
        file.delete();
    }

    public void storeProxyParameter() throws IOException {
        // RegistryPath ends with a slash, so joining it with RegistryFile gives the full file
        // path.
        File file = new File(RegistryPath);
        if (!file.exists()) {
            file.mkdirs();   // Create all necessary but nonexistent parent dirs
        }

        Properties p = new Properties();
        // Every value must be non-null, since toString is called on each.
        functionblockParameter.forEach((k, v) -> p.setProperty(k.toString(), v.toString()));
        try (FileOutputStream out = new FileOutputStream(RegistryPath + RegistryFile)) {
            p.storeToXML(out, "nocomment");
        }
    }

    public void loadProxyParameter() throws FileNotFoundException, IOException {
        // Clearing comes before opening the file, so a missing file leaves the map empty rather
        // than holding stale entries.
        functionblockParameter.clear();
        Properties p = new Properties();
        p.loadFromXML(new FileInputStream(RegistryPath + RegistryFile));
        p.forEach((k, v) -> functionblockParameter.put(k, v));
    }

    public int getFontSize() {
        return FontSize;
    }

    /**
     * Null or non-numeric input gives the default, e.g. "12" gives 12 and "abc" gives
     * defaultValue.
     */
    public static int IntegerFromString(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Dimension DimensionFromString(String s) {
        // Splits the Dimension.toString format on its prefix, separator and closing bracket:
        // "java.awt.Dimension[width=640,height=480]" gives ["", "640", "480"], because the leading
        // empty piece is kept and the trailing one dropped.
        String[] factors = s.split("java.awt.Dimension\\[width=|,height=|\\]");

        if (factors.length != 3) {
            return null; // es wurden nicht genau drei gefunden (width, height) 
        }
        try {
            int w = Integer.parseInt(factors[1].trim());
            int h = Integer.parseInt(factors[2].trim());
            return new Dimension(w, h);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Point PointFromString(String s) {
        // Same scheme for Point.toString: "java.awt.Point[x=3,y=4]" gives ["", "3", "4"].
        String[] factors = s.split("java.awt.Point\\[x=|,y=|\\]");

        if (factors.length != 3) {
            return null; // es wurden nicht genau drei gefunden x, y
        }
        try {
            int x = Integer.parseInt(factors[1].trim());
            int y = Integer.parseInt(factors[2].trim());
            return new Point(x, y);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Read errors are swallowed. Because loading clears the map first, a missing file makes this
     * return null for every key, even for values only put in memory.
     */
    public Object getFunctionblockParameter(String key) {
        try {
            loadProxyParameter();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return functionblockParameter.get(key);
    }

    /**
     * The whole map is written on each call. A failed write is only logged, and the new value
     * lasts in memory only until the next get reloads the file.
     */
    public void setFunctionblockParameter(String key, Object value) {
        functionblockParameter.put(key, value);
        try {
            storeProxyParameter();
        } catch (IOException ex) {
            Logger.getLogger(OCConfig.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Font getFontMonoSpaced() {
        return fontMonoSpaced;
    }

    public Font getFontMenuAccelerator() {
        return fontMenuAccelerator;
    }

    public Font getFontDialog() {
        return fontDialog;
    }

    public Font getFontMenu() {
        return fontMenu;
    }

    public Font getFontToolTip() {
        return fontToolTip;
    }

    public Font getFontDialogTitel() {
        return fontDialogTitel;
    }

    public Font getFontDialogInput() {
        return fontDialogInput;
    }
    
    public Font getFontVarList() {
        return fontVarList;
    }
    
    
    public Locale getLanguage() {
        return language;
    }

    public void setLanguage(Locale language) {
        this.language = language;
    }

    public Locale getCountry() {
        return country;
    }

    public void setCountry(Locale country) {
        this.country = country;
    }

    public OCConfig(Locale language, Locale country) {
        // this() sets all defaults first; the given locales then replace the German defaults.
        this();
        this.language = language;
        this.country = country;
    }

    public OCConfig() {
        // define paths
        //---------------
        RegistryPath = System.getProperty("user.home") + "/OmniControl/Properties/";
        RegistryFile = "OCConfig.data";

        // define defaults
        //----------------
        FontSize = 14;
        language = Locale.GERMAN;
        country = Locale.GERMANY;

        // With the default size 14, tooltip is 11, dialog title 19 and variable list 16.
        fontMenu = new Font("Dialog", Font.PLAIN, FontSize);
        fontMenuAccelerator = new Font("Dialog", Font.PLAIN, FontSize);
        fontDialog = new Font("Dialog", Font.PLAIN, FontSize);
        fontToolTip = new Font("Dialog", Font.PLAIN, FontSize - 3);
        fontDialogTitel = new Font("Dialog", Font.BOLD, FontSize + 5);
        fontDialogInput = new Font("DialogInput", Font.PLAIN, FontSize);
        fontMonoSpaced = new Font("MonoSpaced", Font.PLAIN, FontSize);
        fontVarList = new Font("MonoSpaced", Font.BOLD, FontSize + 2);

        functionblockParameter = new HashMap();
    }

    /**
     * Rebuilds all eight fonts with the constructor's offsets, e.g. 12 gives tooltip 9, title 17,
     * variable list 14. Font objects fetched earlier keep their old size.
     */
    public void setFontSize(int FontSize) {
        this.FontSize = FontSize;
        fontMenu = new Font("Dialog", Font.PLAIN, FontSize);
        fontMenuAccelerator = new Font("Dialog", Font.PLAIN, FontSize);
        fontDialog = new Font("Dialog", Font.PLAIN, FontSize);
        fontToolTip = new Font("Dialog", Font.PLAIN, FontSize - 3);
        fontDialogTitel = new Font("Dialog", Font.BOLD, FontSize + 5);
        fontDialogInput = new Font("DialogInput", Font.PLAIN, FontSize);
        fontMonoSpaced = new Font("MonoSpaced", Font.PLAIN, FontSize);
        fontVarList = new Font("MonoSpaced", Font.BOLD, FontSize + 2);
    }

    /**
     * These lengths are constants, independent of font size and locale.
     */
    public int getLengthName() {
        return 27;
    }

    public int getLengthMqttClientId() {
        return 32;
    }

    public int getLengthMinMax() {
        return 10;
    }

    public int getLengthUnit() {
        return 6;
    }

    public int getLengthPin() {
        return 4;
    }
}
