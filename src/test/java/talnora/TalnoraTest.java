/*
 * Tests recording and display blocks: the YTSchreiber block with its database and plot panel, a
 * signal lamp, a seven-segment display and a file logger. Each block is placed on a panel with neu
 * and fed through setValue; recording happens on calcControl, and drawing is checked by rendering
 * into BufferedImages and comparing pixels. kopie saves a block, loads it into a fresh one and
 * demands identical XML, so every setting changed before a copy must survive saving.
 */
package talnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static regler.Bloecke.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import observer.Value;

import org.junit.Test;

public class TalnoraTest {

    @Test
    public void ytSchreiber_zeichnetAufStopptUndSpeichert() throws Exception {
        YTSchreiber yt = neu(new YTSchreiber(OC));
        // Each calcControl adds one row to this database, with channels 1 and 2 holding inputs 0
        // and 1.
        YTSchreiberDatabase db = yt.get_plotter().ytschreiber_thread.get_database();
        yt.setValue(0, wert(50, 0, 100, "%"));
        yt.setValue(1, wert(2, 0, 5, "V"));
        for (int i = 0; i < 3; i++) yt.calcControl();
        assertEquals(3, db.get_size());
        assertEquals(50, db.get_value(1, 2), 1e-9);
        assertEquals(2, db.get_value(2, 2), 1e-9);
        YTSchreiberPlotterPanel p = yt.get_plotter().plotter_panel;
        // While stopped, calcControl adds no rows.
        p.set_stop_on();
        yt.calcControl();
        assertEquals(3, db.get_size());              // angehalten: keine neuen Werte
        p.set_stop_off();
        // These plot settings are made on the source only, so the copy's getters show they were
        // saved and loaded.
        p.set_ms_per_div(5000);
        p.set_pixel_mode();
        p.set_draw_sw();
        p.set_toleranz_on();
        p.set_toleranz_kanal(2);
        p.set_toleranz_prozent(15);
        YTSchreiberPlotterPanel k = kopie(yt, neu(new YTSchreiber(OC))).get_plotter().plotter_panel;
        assertEquals(5000, k.get_ms_per_div());
        assertFalse(k.is_line_mode() || k.is_draw_color());
        assertTrue(k.is_toleranz_on());
        assertEquals(2, k.get_toleranz_kanal());
        assertEquals(15, k.get_toleranz_prozent());
    }

    @Test
    public void ytDatenbank_zeitsucheGrenzenUndBegrenzterVerlauf() {
        YTSchreiberDatabase db = new YTSchreiberDatabase();
        // On an empty database index -1 and an out-of-range index return 0 instead of throwing.
        assertEquals(0, db.get_time(db.get_size() - 1));     // leer: kein Fehler
        assertEquals(0, db.get_value(1, 5), 1e-9);
        // 130000 rows at 10 ms steps go into a store capped at 120000, so the first 10000 are
        // dropped and the oldest time becomes 1000 + 10000 × 10.
        for (int i = 0; i < 130000; i++) db.add_data(1000L + i * 10, i, 2 * i, 0, 0);
        assertEquals(120000, db.get_size());                   // aelteste verworfen
        assertEquals(1000L + 10000 * 10, db.get_time(0));
        assertEquals(2 * 129999, db.get_value(2, 119999), 1e-9);
        // Index 500000 is clamped to the last row, whose channel 1 value is 129999.
        assertEquals(129999, db.get_value(1, 500000), 1e-9);    // Index begrenzt
        // get_next_index gives the first row at or after a time: 5 ms before row 1's time yields
        // 1, times before the start yield 0 and times past the end yield the last index.
        assertEquals(1, db.get_next_index(1000L + 10001 * 10 - 5));
        assertEquals(0, db.get_next_index(0));
        assertEquals(119999, db.get_next_index(Long.MAX_VALUE));
    }

    @Test
    public void ytDiagramm_kanalImEigenenBereichNeuesterRechts() {
        YTSchreiberDatabase db = new YTSchreiberDatabase();
        YTSchreiberPlotterPanel p = new YTSchreiberPlotterPanel(db, null, OC);
        // Channel 2 gets -50 to 50, so its value 0 sits mid-height, while channel 1 keeps a range
        // where 75 plots at three quarters.
        db.set_enable(1);
        db.set_enable(2);
        db.set_min(2, -50);
        db.set_max(2, 50);
        long t = System.currentTimeMillis();
        // Samples span the last 2 s up to now, so the newest lie at the right edge.
        for (int i = 0; i < 50; i++) db.add_data(t - 2000 + i * 40, 75, 0, 0, 0);   // Kanal 1 bei 75 %, Kanal 2 Mitte
        p.setSize(400, 300);
        BufferedImage bild = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        p.paint(bild.getGraphics());
        // Samples 2 px left of the right edge; ten grid steps of get_delta_pixel_y form the full
        // height the asserts scale by.
        int x = p.get_x_right() - 2, hoehe = 10 * p.get_delta_pixel_y();
        int yBoden = 0;
        // The lowest black pixel on the right border marks the plot's bottom line.
        for (int y = 299; y > 0 && yBoden == 0; y--) if (new Color(bild.getRGB(p.get_x_right(), y)).equals(Color.BLACK)) yBoden = y;
        int rot = -1, blau = -1;
        for (int y = 0; y < 300; y++) {
            Color c = new Color(bild.getRGB(x, y));
            // The last strongly red and strongly blue rows found give the traces of channels 1 and
            // 2.
            if (c.getRed() > 200 && c.getGreen() < 80 && c.getBlue() < 80) rot = y;
            if (c.getBlue() > 200 && c.getRed() < 80 && c.getGreen() < 80) blau = y;
        }
        assertEquals(yBoden - 0.75 * hoehe, rot, 3);
        assertEquals(yBoden - 0.5 * hoehe, blau, 3);
    }

    private static int[] bild(observer.Control c) {
        // Renders the block's detail view into a fresh 400 × 400 image and returns every pixel for
        // comparison.
        BufferedImage b = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        c.drawDetailObject(b.createGraphics());
        return b.getRGB(0, 0, 400, 400, null, 0, 400);
    }

    @Test
    public void anzeigen_schaltenBeiIhrerSchwelle() {
        SignalLeuchte l = neu(new SignalLeuchte(OC));
        // 2.6 V and 2.8 V lie either side of the lamp's switching point, and 5 V must look the
        // same as 2.8 V.
        l.setValue(0, wert(2.6, 0, 5, "V"));
        int[] aus = bild(l);
        l.setValue(0, wert(2.8, 0, 5, "V"));
        int[] an = bild(l);
        assertFalse(java.util.Arrays.equals(aus, an));        // ueber 2,7 V leuchtet sie
        l.setValue(0, wert(5, 0, 5, "V"));
        assertTrue(java.util.Arrays.equals(an, bild(l)));
        SiebenSegmentAnzeige s = neu(new SiebenSegmentAnzeige(OC));
        int[] dunkel = bild(s);
        // The display is drawn after calcControl; 4.9 V leaves it as dark as with no input.
        s.setValue(0, wert(4.9, 0, 5, "V"));
        s.calcControl();
        assertTrue(java.util.Arrays.equals(dunkel, bild(s)));  // nur genau 5 V schaltet das Segment
        s.setValue(0, wert(5, 0, 5, "V"));
        s.calcControl();
        assertFalse(java.util.Arrays.equals(dunkel, bild(s)));
    }

    @Test
    public void dateiLogger_zeileJeFlanke() throws Exception {
        File datei = File.createTempFile("logger", ".csv");
        datei.deleteOnExit();
        FileLogger l = neu(new FileLogger(OC));
        // The target file is set by editing the saved filename tag and loading it back.
        l.setAllParameterAsXml(tag(xml(l), "filename", datei.getPath()));
        Value ch = wert(12.5, 0, 100, "%");
        ch.setName("Temp");
        l.setValue(1, ch);
        // Input 0 going high writes one line; the second cycle while high and the fall to low
        // write nothing more.
        l.setValue(0, wert(5, 0, 5, "V"));
        l.calcControl();
        l.calcControl();                             // Flankensteuerung: nur eine Zeile
        l.setValue(0, wert(0, 0, 5, "V"));
        l.calcControl();
        List<String> zeilen = Files.readAllLines(datei.toPath());
        assertEquals(1, zeilen.size());
        // The line holds a number with an optional comma decimal, the quoted name, 12,5 with a
        // decimal comma and the quoted unit, separated by semicolons.
        assertTrue(zeilen.get(0), zeilen.get(0).matches("\\d+(,\\d+)?;\"Temp\";12,5;\"%\";.*"));
        // The copy must keep the file name in its saved XML.
        kopie(l, neu(new FileLogger(OC)));
    }
}
