/*
 * Plots one of four channels between two sample indexes and lets a slider split that range into a
 * red left area and a green right area. flushDatabase copies channel settings and samples from the
 * shared database into local_db, and set_left and set_right fix the range and the slider bounds.
 * The plot and the sums read only local_db. Each slider move, channel choice or window repaint
 * runs paintPlot, which draws into an off-screen image and writes both area sums and the elapsed
 * time into the text fields.
 */
package talnora;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.event.ChangeEvent;

import observer.OCConfig;

public class YTSchreiberTSumme extends javax.swing.JFrame {

    /**
     * Source database; only flushDatabase reads it.
     */
    YTSchreiberDatabase db;
    /**
     * Private copy that all drawing and summing reads, so later changes to db appear only after
     * the next flushDatabase call.
     */
    YTSchreiberDatabase local_db;
    OCConfig ocConfig; 
    ResourceBundle langBundle;
    /**
     * Formats sums and times with digit grouping and exactly four decimals, using the configured
     * country's separators; in an English locale 1234.5 becomes "1,234.5000".
     */
    DecimalFormat df;
    NumberFormat formatter;
    /**
     * First sample index of the shown range, kept equal to the slider minimum; its sample is the
     * zero level of the left sum and the red area.
     */
    int left_index;
    /**
     * Last sample index of the shown range, kept equal to the slider maximum; its sample is the
     * level the right sum and the green area measure against.
     */
    int right_index;
    /**
     * 1-based channel number, 1 to 4, passed to local_db; set from the combo box index.
     */
    int kanal = 1;
    
    /**
     * Creates new form YTSchreiberTSumme
     */
    public YTSchreiberTSumme(YTSchreiberDatabase var_db, OCConfig ocConfig){
        db = var_db; 
        local_db = new YTSchreiberDatabase();
        formatter = NumberFormat.getNumberInstance(ocConfig.getCountry());
        df = new DecimalFormat(",##0.0000", DecimalFormatSymbols.getInstance(ocConfig.getCountry()));
        
        this.ocConfig = ocConfig;
        langBundle    = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());
        
        // Runs only after ocConfig and langBundle are assigned, because it reads fonts and texts
        // from both.
        initComponents();
        
        // Replaces the designer's fixed channel names with localized ones, keeping index i for
        // channel i + 1 as jComboBox1ActionPerformed expects.
        jComboBox1.removeAllItems();
        jComboBox1.insertItemAt(langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_1"), 0);
        jComboBox1.insertItemAt(langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_2"), 1);
        jComboBox1.insertItemAt(langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_3"), 2);
        jComboBox1.insertItemAt(langBundle.getString("FBS_Talnora_YTSchreiber_Kanal_4"), 3);
        // Selecting index 0 fires the combo box action listener, which sets kanal to 1 and
        // requests a repaint.
        jComboBox1.setSelectedIndex(0);
        
        paintPlot();
    }
    
    /**
     * Rebuilds local_db from db: clears it, copies device, limits, unit, name and enabled state
     * for channels 1 to 4, then appends each sample's time and four values in order, so sample
     * indexes match those of db at call time.
     */
    public void flushDatabase(){
        local_db.reset_all();        
        for (int i = 1; i <= 4; i++){
            local_db.set_dev(i,  db.get_dev(i));
            local_db.set_max(i,  db.get_max(i));        
            local_db.set_min(i,  db.get_min(i));
            local_db.set_unit(i, db.get_unit(i));
            local_db.set_name(i, db.get_name(i));    
            
            if (db.is_enabled(i)) {
                local_db.set_enable(i);
            } else {
                local_db.set_disable(i);
            }
        }
        // Sample indexes start at 0 while channel numbers start at 1; db's size bounds the copy.
        for (int dataset = 0; dataset < db.get_size(); dataset++){
            local_db.add_data(db.get_time(dataset), db.get_value(1, dataset), db.get_value(2, dataset), db.get_value(3, dataset), db.get_value(4, dataset));
        }
    }
    
    /**
     * Sets the start of the range. Changing the slider minimum can move the slider value and fire
     * a change event, which redraws; paintPlot reads local_db at this index, so it must be a valid
     * sample.
     */
    void set_left(int left){
        left_index = left;
        this.jSlider_TSumme.setMinimum(left);
    }
    
    /**
     * Sets the end of the range. paintPlot reads local_db at the slider maximum, so this must be a
     * valid sample index.
     */
    void set_right(int right){
        right_index = right;
        this.jSlider_TSumme.setMaximum(right);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel_Input = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jPanel_Output = new javax.swing.JPanel();
        jLabel_AA = new javax.swing.JLabel();
        jLabel_AB = new javax.swing.JLabel();
        jLabel_TSumme = new javax.swing.JLabel();
        jTextField_AA = new javax.swing.JTextField();
        jTextField_AB = new javax.swing.JTextField();
        jTextField_TSumme = new javax.swing.JTextField();
        jButton_Abbruch = new javax.swing.JButton();
        jPanel_zeichnung = new javax.swing.JPanel();
        jSlider_TSumme = new javax.swing.JSlider();

        setTitle(langBundle.getString("FBS_Talnora_YTSchreiber_TSum"));
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/Icon 32x32/ICON AFBS Senke YT.png")));
        setMinimumSize(new java.awt.Dimension(530, 300));
        // APPLICATION_EXCLUDE keeps this window usable while an application-modal dialog is open.
        setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        setPreferredSize(null);
        // Content pane rows: channel choice at row 0, plot at row 1, slider at row 2 and result
        // fields at row 3.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel_Input.setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(ocConfig.getFontDialog());
        jLabel1.setText(langBundle.getString("FBS_Talnora_YTSchreiber_TSum_Text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Input.add(jLabel1, gridBagConstraints);

        jComboBox1.setFont(ocConfig.getFontDialogInput());
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Kanal 1", "Kanal 2", "Kanal 3", "Kanal 4" }));
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Input.add(jComboBox1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(jPanel_Input, gridBagConstraints);

        jPanel_Output.setLayout(new java.awt.GridBagLayout());

        jLabel_AA.setFont(ocConfig.getFontDialog());
        jLabel_AA.setText(langBundle.getString("FBS_Talnora_YTSchreiber_TSum_Fläche_A"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Output.add(jLabel_AA, gridBagConstraints);

        jLabel_AB.setFont(ocConfig.getFontDialog());
        jLabel_AB.setText(langBundle.getString("FBS_Talnora_YTSchreiber_TSum_Fläche_B"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Output.add(jLabel_AB, gridBagConstraints);

        jLabel_TSumme.setFont(ocConfig.getFontDialog());
        jLabel_TSumme.setText(langBundle.getString("FBS_Talnora_YTSchreiber_TSum_Result"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Output.add(jLabel_TSumme, gridBagConstraints);

        jTextField_AA.setFont(ocConfig.getFontDialogInput());
        jTextField_AA.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // The placeholder texts of the three fields are replaced by paintPlot; the time field only
        // once local_db has samples.
        jTextField_AA.setText("jTextField1");
        jTextField_AA.setMaximumSize(null);
        jTextField_AA.setMinimumSize(null);
        jTextField_AA.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 66;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Output.add(jTextField_AA, gridBagConstraints);

        jTextField_AB.setFont(ocConfig.getFontDialogInput());
        jTextField_AB.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextField_AB.setText("jTextField3");
        jTextField_AB.setMaximumSize(null);
        jTextField_AB.setMinimumSize(null);
        jTextField_AB.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 66;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Output.add(jTextField_AB, gridBagConstraints);

        jTextField_TSumme.setFont(ocConfig.getFontDialogInput());
        jTextField_TSumme.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextField_TSumme.setText("jTextField2");
        jTextField_TSumme.setMaximumSize(null);
        jTextField_TSumme.setMinimumSize(null);
        jTextField_TSumme.setPreferredSize(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 66;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Output.add(jTextField_TSumme, gridBagConstraints);

        jButton_Abbruch.setFont(ocConfig.getFontDialog());
        jButton_Abbruch.setText(langBundle.getString("Option_Abbrechen"));
        jButton_Abbruch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AbbruchActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel_Output.add(jButton_Abbruch, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(jPanel_Output, gridBagConstraints);

        // The white background matches the fill paintPlot draws; the etched border is why the
        // buffer is drawn 1 px in and made 3 px smaller.
        jPanel_zeichnung.setBackground(new java.awt.Color(255, 255, 255));
        jPanel_zeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel_zeichnung.setPreferredSize(new java.awt.Dimension(480, 320));

        javax.swing.GroupLayout jPanel_zeichnungLayout = new javax.swing.GroupLayout(jPanel_zeichnung);
        jPanel_zeichnung.setLayout(jPanel_zeichnungLayout);
        jPanel_zeichnungLayout.setHorizontalGroup(
            jPanel_zeichnungLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 516, Short.MAX_VALUE)
        );
        jPanel_zeichnungLayout.setVerticalGroup(
            jPanel_zeichnungLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Only the plot panel has weight, so it takes any extra space when the window grows, and
        // paintPlot scales to its current size.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(jPanel_zeichnung, gridBagConstraints);

        // Every slider value change redraws directly rather than through repaint.
        jSlider_TSumme.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_TSummeStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 468;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(jSlider_TSumme, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Maps combo index 0 to 3 onto channel 1 to 4; any other index, such as -1 with nothing
     * selected, keeps the previous channel. repaint ends in paint, which calls paintPlot.
     */
    private void jComboBox1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBox1ActionPerformed
        if (this.jComboBox1.getSelectedIndex() == 0) {
            kanal = 1;
        }
        if (this.jComboBox1.getSelectedIndex() == 1) {
            kanal = 2;
        }
        if (this.jComboBox1.getSelectedIndex() == 2) {
            kanal = 3;
        }
        if (this.jComboBox1.getSelectedIndex() == 3) {
            kanal = 4;
        }
        repaint();
    }//GEN-LAST:event_jComboBox1ActionPerformed

    /**
     * Only hides the frame; the object, its local_db copy and range remain, so it can be shown
     * again.
     */
    private void jButton_AbbruchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_AbbruchActionPerformed
        setVisible(false);
    }//GEN-LAST:event_jButton_AbbruchActionPerformed

    private void jSlider_TSummeStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jSlider_TSummeStateChanged
        paintPlot();        
    }//GEN-LAST:event_jSlider_TSummeStateChanged
    
    /**
     * Lets Swing paint the components first, which clears the plot panel to white, then draws the
     * plot on top so a repaint does not erase it.
     */
    @Override
    public void paint (Graphics g) {
        super.paint(g);
        paintPlot();
    }
    
    /**
     * Sums, for indexes idx_links to idx_rechts inclusive, each sample's rise above the sample at
     * idx_links; the first term is always 0. It is a plain sum per sample, not weighted by time.
     * Example: values 2, 3, 5 from index 0 to 2 give 0 + 1 + 3 = 4. One NaN sample makes the
     * result NaN.
     */
    private double rechneLinkesIntegral(int kanal, int idx_links, int idx_rechts){
        double sum = 0;
        double value_lt = local_db.get_value(kanal, idx_links);
        
        for (int i = idx_links; i <= idx_rechts; i++){
            sum += local_db.get_value(kanal, i) - value_lt;
        }
        
        return sum;
    }
    
    /**
     * Sums, for indexes idx_links up to but not including idx_rechts, how far each sample lies
     * below the sample at idx_rechts. Example: values 2, 3, 5 from index 0 to 2 give 3 + 2 = 5;
     * equal indexes give 0.
     */
    private double rechneRechtesIntegral(int kanal, int idx_links, int idx_rechts){
        double sum = 0;
        double value_rt = local_db.get_value(kanal, idx_rechts);
        
        for (int i = idx_links; i < idx_rechts; i++){
            sum += value_rt - local_db.get_value(kanal, i);
        }
        
        return sum;
    }
    
    private void paintPlot() {   
        // Draws into an off-screen image and copies it to the panel in one step so the panel never
        // shows a half-drawn plot. The image is 3 px smaller than the panel and placed at 1, 1
        // inside the border.
        Graphics2D original_dc = (Graphics2D) this.jPanel_zeichnung.getGraphics();
        java.awt.Image Bufferbild = createImage(jPanel_zeichnung.getWidth() - 3, jPanel_zeichnung.getHeight() - 3);
        Graphics2D dc = (Graphics2D) Bufferbild.getGraphics();
        dc.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        // Keeps the default stroke so it can be restored after the 2 px curve.
        BasicStroke stroke_0 = (BasicStroke) dc.getStroke();
        BasicStroke stroke_1 = new BasicStroke((float) 2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        
        // Leaves a 10 px margin on each side; a 520 px wide panel gives x_width 500.
        double x_width = jPanel_zeichnung.getWidth()  - 20;
        double y_width = jPanel_zeichnung.getHeight() - 20;
        
        dc.setColor(Color.WHITE);
        dc.fillRect(1, 1, ((int) x_width ) + 20 - 3, (int) y_width + 20 - 3);
        
        // Pixels per sample step. Example: left 100 and right 350 give schritte 250, and with
        // x_width 500 faktor_x is 2.0, so sample 150 lands at x = 2.0 × 50 + 10 = 110.
        int schritte = this.right_index - this.left_index;
        double faktor_x = x_width / (double) schritte;
        // faktor_y maps the channel's max minus min span onto y_width pixels. Screen y grows
        // downward, so each value's offset above min is subtracted from y_width below. The 10 px offsets leave a
        // margin around the plot.
        double faktor_y = y_width / (local_db.get_max(kanal) - local_db.get_min(kanal));
        
        int x_value = 0;
        int y_value = 0;
        
        // Red area from the slider minimum to the slider value: points follow the curve, then two
        // points at the height of the left_index sample run back along that level to x = 10. Its y
        // offsets of 11 and 12 px against the curve's 10 place it 1 to 2 px below the black line.
        Polygon poly_left      = new Polygon();
        for (int i = this.jSlider_TSumme.getMinimum(); i <= this.jSlider_TSumme.getValue(); i++){
            x_value = (int) (faktor_x * (i - this.jSlider_TSumme.getMinimum()) + 10);
            y_value = (int) (y_width - faktor_y * (local_db.get_value(kanal, i) - local_db.get_min(kanal)) + 10);
            
            poly_left.addPoint(x_value, y_value + 1);
        }
        poly_left.addPoint(x_value, (int) (y_width - faktor_y * (local_db.get_value(kanal, this.left_index) - local_db.get_min(kanal)) + 12));
        poly_left.addPoint(10, (int) (y_width - faktor_y * (local_db.get_value(kanal, this.left_index) - local_db.get_min(kanal)) + 12));
        
        dc.setColor(Color.RED);
        dc.fillPolygon(poly_left);
        
        x_value = 0;
        y_value = 0;
        
        // Green area from the slider value to one step before the slider maximum, placed at +9, 1
        // px above the black curve.
        Polygon poly_right      = new Polygon();
        for (int i = this.jSlider_TSumme.getValue(); i <  this.jSlider_TSumme.getMaximum(); i++){
            x_value = (int) (faktor_x * (i - this.jSlider_TSumme.getMinimum()) + 10);
            y_value = (int) (y_width - faktor_y * (local_db.get_value(kanal, i) - local_db.get_min(kanal)) + 8);
            
            poly_right.addPoint(x_value, y_value + 1);
        }
        
        // The closing point sits at the slider's x at the height of the sample at the slider
        // maximum, so the fill is bounded by the curve and that level; fillPolygon adds the last
        // edge back to the first point.
        x_value = poly_right.xpoints[0];
        y_value = (int) (y_width - faktor_y * (local_db.get_value(kanal, this.jSlider_TSumme.getMaximum()) - local_db.get_min(kanal)) + 8);
        
        poly_right.addPoint(x_value, y_value + 1);
        
        dc.setColor(Color.GREEN);
        dc.fillPolygon(poly_right);
        
        // The curve covers all schritte + 1 samples from left_index to right_index and is drawn
        // last, so it lies on top of both areas.
        Polygon poly_line      = new Polygon();
        for (int i = 0; i <= schritte; i++){
            x_value = (int) (faktor_x * i + 10);
            y_value = (int) (y_width - faktor_y * (local_db.get_value(kanal, i + this.left_index) - local_db.get_min(kanal)) + 10);
            
            poly_line.addPoint(x_value, y_value);
        }        
        
        dc.setStroke(stroke_1);
        dc.setColor(Color.BLACK);
        dc.drawPolyline(poly_line.xpoints, poly_line.ypoints, poly_line.npoints);
        dc.setStroke(stroke_0);
        
        String text;
        
        // Both sums are divided by 1000 for display; a NaN sum clears the field instead of showing
        // the format's NaN symbol.
        if (Double.isNaN(rechneLinkesIntegral(kanal, this.left_index, this.jSlider_TSumme.getValue()))) {
            text = "";
        } else {
            text = df.format(rechneLinkesIntegral(kanal, left_index, this.jSlider_TSumme.getValue()) / 1000.0);
        }
        this.jTextField_AA.setText(text);
        this.jTextField_AA.setForeground(Color.BLACK);                                                                                            
        
        // The right sum runs from the slider value to right_index, matching the green area.
        if (Double.isNaN(rechneRechtesIntegral(kanal, this.jSlider_TSumme.getValue(), this.right_index))) {
            text = "";
        } else {
            text = df.format(rechneRechtesIntegral(kanal, this.jSlider_TSumme.getValue(), this.right_index) / 1000.0);
        }
        this.jTextField_AB.setText(text);
        this.jTextField_AB.setForeground(Color.BLACK);
        
        // Time from left_index to the slider position, divided by 1000; skipped for an empty
        // local_db, which leaves the previous text.
        if (local_db.get_size() > 0){
            text = df.format((local_db.get_time(this.jSlider_TSumme.getValue()) - local_db.get_time(this.left_index)) / 1000.0);
            this.jTextField_TSumme.setText(text);
        }
        original_dc.drawImage(Bufferbild, 1, 1, this);
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_Abbruch;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel_AA;
    private javax.swing.JLabel jLabel_AB;
    private javax.swing.JLabel jLabel_TSumme;
    private javax.swing.JPanel jPanel_Input;
    private javax.swing.JPanel jPanel_Output;
    private javax.swing.JPanel jPanel_zeichnung;
    private javax.swing.JSlider jSlider_TSumme;
    private javax.swing.JTextField jTextField_AA;
    private javax.swing.JTextField jTextField_AB;
    private javax.swing.JTextField jTextField_TSumme;
    // End of variables declaration//GEN-END:variables
}
