/*
 * Implements a diagram block with one input and one output, whose output is computed from the
 * input by a pt2_modell holding the parameters Kp, D and T. setValue accepts an incoming signal
 * only when its range fits inside the input's range and its unit matches. Any mismatch is recorded
 * as error bits and a message. calcControl then feeds the stored input through modell.calc into
 * the output. Parameters, names, units and ranges are edited in a pt2_config dialog and written to
 * and read from an XML control element of the same layout; both paths also copy the output's min
 * and max into the model.
 */
package fenvovan;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.Locale;

import javax.swing.JMenuItem;

import observer.Control;
import observer.OCConfig;
import observer.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utilities.xml_tool;

/**
 * The block has one input Value and one output Value; getValue hands out the same output object
 * for every output number.
 */
public class pt2 extends Control
{

   /**
    * Last accepted input signal; its min, max and unit are the limits setValue checks incoming
    * values against, and its value is only overwritten when no error bit is set.
    */
   private final Value eingang;
   /**
    * Output signal written by calcControl and reported by getValue, getObserverValueDetail and the
    * XML output section.
    */
   private final Value ausgang;
   
   /**
    * Holds Kp, D, T and an output range; the range is taken from the output's max and min when
    * loading XML and when the dialog is confirmed.
    */
   private final pt2_modell modell;
    
   /**
    * Created once and reused for every configurateElement call, so its fields are refilled from
    * the current state before each showing.
    */
   private final pt2_config dialog;
   
   /**
    * Drives both setNumberOfInputs and the loop bound that draws the input pin stubs.
    */
   private final int anzahl_eingaenge = 1;
   /**
    * Length in pixels of each pin stub; the body rectangle is inset by this width on both sides.
    */
   private final int pin_breite = 10;

   ActionListener al_menu_item;
    
   @Override
   public int getCategory() {return 0;}
    
   public pt2(OCConfig ocConfig)
   {
      super(ocConfig);
      // Clears the inherited error bits so a new block starts without input errors.
      error = 0;
      eingang = new Value();
      ausgang = new Value();
      modell = new pt2_modell();
      dialog = new pt2_config(null,true, ocConfig);
      initControl();
   }
   
   
    private void initControl()
   {
      setName(langBundle.getString("FBS_Strecke_PT2Strecke_Titel"));
      setNumberOfInputs(anzahl_eingaenge);
      setNumberOfOutputs(1);
      setNameOfInputs(0, "");
      setNameOfOutputs(0, "");

      ausgang.setDev(getName());
      ausgang.setUnit("%");
      ausgang.setName(langBundle.getString("FBS_Strecke_Regelgröße"));
      ausgang.setMin(0.0);
      ausgang.setMax(100.0);
      ausgang.setValue(0.0);
      eingang.setDev(getName());
      eingang.setUnit("%");
      eingang.setName(langBundle.getString("FBS_Strecke_Stellgröße"));
      eingang.setMin(0.0);
      eingang.setMax(100.0);
      eingang.setValue(0.0);
      // Must follow setNumberOfInputs and setNumberOfOutputs, because the height is computed from
      // those counts.
      setHeight(calc_height(getNumberOfInput(),getNumberOfOutput())); 

      error = 0;
      // Default parameters, Kp 1.0, D 0.5 and T 1.0, used until XML or the dialog replaces them.
      modell.set_Kp(1.0);
      modell.set_D(0.5);
      modell.set_T(1.0);

      // Prefills the dialog so it shows the model defaults even before configurateElement
      // refreshes it.
      dialog.set_parameter_kps(modell.get_Kp());
      dialog.set_parameter_d(modell.get_D());
      dialog.set_parameter_t(modell.get_T());
      
      JMenuItem menu_item;
      
      getPopupMenu().add(menu_item = new JMenuItem(langBundle.getString("FBS_Allgemein_Zurücksetzen")));
      menu_item.setFont(ocConfig.getFontMenu());
      // A JMenuItem with no explicit action command reports its label text, so the command is
      // compared with the same localized string used as the label.
      al_menu_item = (ActionEvent e) ->
      {
         if     (e.getActionCommand().compareTo(langBundle.getString("FBS_Allgemein_Zurücksetzen")) == 0)
         {
            // Only the model is reset; Kp, D, T and the input and output values are not touched
            // here.
            modell.reset();
         }
      };
      menu_item.addActionListener(al_menu_item);
   }
   
   
   
   @Override
   public boolean isCopyAble()
   {
      return (true);
   }
   
    
   @Override
   public void resetValue(int input_number)
   {
   }
   
   
   @Override
   public Value getObserverValueDetail(int in, int out)
   {
      // In and out are both non-negative, for example (0,0), which yields null. (-1,0) yields the
      // output, (0,-1) yields the input, and any other pair with a negative index yields null.
      if     (in>=0 && out>= 0)
      {
         return (null);
      }
      else
         if     (out==0)
         {
            return (ausgang);
         }
         else
            if     (in==0)
            {
               return (eingang);
            }
            else
            {
               return (null);
            }
   }

   @Override
   public String getType()
   {
      return ("fenvovan.pt2");
   }


   @Override
   public void closePlotter() {}

   
   @Override
   public void pressedMouseDetailObject(MouseEvent evt) {return;}


   @Override
   public void releasedMouseDetailObject(MouseEvent evt) {return;}


   @Override
   public void keyTypedDetailObject(KeyEvent evt) {return;}


   @Override
   public void keyReleasedDetailObject(KeyEvent evt) {return;}
   
   
   @Override
   public void setAllParameterAsXml(Element eElement)
   {
      // Integer.valueOf and Double.valueOf below throw NumberFormatException if the stored text is
      // not a number, and a missing tag makes item(0) return null.
      setId(eElement.getAttribute("id"));
      setName(xml_tool.XMLElementToString(eElement, "name"));
      ausgang.setDev(getName());
      // The input and output carry the block name as their device name, so both are refreshed
      // after the name is read.
      ausgang.setDev(getName());
      eingang.setDev(getName());
      
      setPosition(Integer.valueOf(eElement.getElementsByTagName("pos_x").item(0).getChildNodes().item(0).getNodeValue()),
                  Integer.valueOf(eElement.getElementsByTagName("pos_y").item(0).getChildNodes().item(0).getNodeValue()));

      // Reads back the values getAllParameterAsXml wrote with String.valueOf, for example "0.5"
      // for D.
      modell.set_Kp(Double.valueOf(eElement.getElementsByTagName("kp").item(0).getChildNodes().item(0).getNodeValue()));
      modell.set_D(Double.valueOf(eElement.getElementsByTagName("d").item(0).getChildNodes().item(0).getNodeValue()));
      modell.set_T(Double.valueOf(eElement.getElementsByTagName("t").item(0).getChildNodes().item(0).getNodeValue()));

      //outputs
      Element eOutputs = (Element) eElement.getElementsByTagName("outputs").item(0);
      NodeList nOutputList = eOutputs.getChildNodes();

      // Only the first child node of outputs is read, matching the single output element that
      // getAllParameterAsXml writes.
      Element eOutputElement = (Element) nOutputList.item(0);

      ausgang.setName(xml_tool.XMLElementToString(eOutputElement, "signal"));
      // An empty unit element has no text child, so the unit falls back to an empty string instead
      // of reading a missing node.
      if (eOutputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
      {
          ausgang.setUnit(xml_tool.XMLElementToString(eOutputElement, "unit"));
      }
      else
      {
          ausgang.setUnit("");
      }
      ausgang.setMin(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));
      ausgang.setMax(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
      // The model receives the same max and min as the output, which keeps its range in step with
      // the output's configured limits.
      modell.set_max(Double.valueOf(eOutputElement.getElementsByTagName("max").item(0).getChildNodes().item(0).getNodeValue()));
      modell.set_min(Double.valueOf(eOutputElement.getElementsByTagName("min").item(0).getChildNodes().item(0).getNodeValue()));

      //inputs
      Element eInputs = (Element) eElement.getElementsByTagName("inputs").item(0);
      NodeList nInputList = eInputs.getChildNodes();

      // The input section is read the same way, taking the first child of inputs as the single
      // input element.
      Element eInputElement = (Element) nInputList.item(0);

      eingang.setName(xml_tool.XMLElementToString(eInputElement, "signal"));
      if (eInputElement.getElementsByTagName("unit").item(0).getChildNodes().getLength() > 0)
      {
          eingang.setUnit   (          eInputElement .getElementsByTagName("unit" ).item(0).getChildNodes().item(0).getNodeValue());
      }
      else
      {
          eingang.setUnit("");
      }
      eingang.setMin    (Double.valueOf(eInputElement .getElementsByTagName("min"  ).item(0).getChildNodes().item(0).getNodeValue()));
      eingang.setMax    (Double.valueOf(eInputElement .getElementsByTagName("max"  ).item(0).getChildNodes().item(0).getNodeValue()));
   }

   @Override
   public void getAllParameterAsXml(Document xml_doc, Element xml_data)
   {
      // Writes the layout setAllParameterAsXml reads: a type and id attribute, then name, pos_x,
      // pos_y, kp, d, t, and one input and one output element, each with signal, max, min and
      // unit.
      Element control = xml_doc.createElement("control");
      xml_data.appendChild(control);

      Attr attr_type = xml_doc.createAttribute("type");
      // Same string as getType, so a saved element names the class that reads it back.
      attr_type.setValue("fenvovan.pt2");
      control.setAttributeNode(attr_type);

      Attr attr_id = xml_doc.createAttribute("id");
      attr_id.setValue(getId());
      control.setAttributeNode(attr_id);

         Element name = xml_doc.createElement("name");
         name.appendChild(xml_doc.createTextNode(getName()));
         control.appendChild(name);

         Element pos_x = xml_doc.createElement("pos_x");
         pos_x.appendChild(xml_doc.createTextNode(String.valueOf(getPosX())));
         control.appendChild(pos_x);

         Element pos_y = xml_doc.createElement("pos_y");
         pos_y.appendChild(xml_doc.createTextNode(String.valueOf(getPosY())));
         control.appendChild(pos_y);


         // String.valueOf on a double gives text that Double.valueOf parses back to the same value
         // when loading.
         Element kp = xml_doc.createElement("kp");
         kp.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_Kp())));
         control.appendChild(kp);

         Element d = xml_doc.createElement("d");
         d.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_D())));
         control.appendChild(d);

         Element t = xml_doc.createElement("t");
         t.appendChild(xml_doc.createTextNode(String.valueOf(modell.get_T())));
         control.appendChild(t);

         //inputs
         Element inputs = xml_doc.createElement("inputs");
         control.appendChild(inputs);

            Element input = xml_doc.createElement("input");
            inputs.appendChild(input);

            Attr input_id = xml_doc.createAttribute("id");
            input_id.setValue("0");
            input.setAttributeNode(input_id);

               Element input_name = xml_doc.createElement("signal");
               input_name.appendChild(xml_doc.createTextNode(eingang.getName()));
               input.appendChild(input_name);

               Element input_max = xml_doc.createElement("max");
               input_max.appendChild(xml_doc.createTextNode(String.valueOf(eingang.getMax())));
               input.appendChild(input_max);

               Element input_min = xml_doc.createElement("min");
               input_min.appendChild(xml_doc.createTextNode(String.valueOf(eingang.getMin())));
               input.appendChild(input_min);

               Element input_unit = xml_doc.createElement("unit");
               input_unit.appendChild(xml_doc.createTextNode(eingang.getUnit()));
               input.appendChild(input_unit);

         //outputs
         Element outputs = xml_doc.createElement("outputs");
         control.appendChild(outputs);

            Element output = xml_doc.createElement("output");
            outputs.appendChild(output);

            Attr output_id = xml_doc.createAttribute("id");
            output_id.setValue("0");
            output.setAttributeNode(output_id);

               Element output_name = xml_doc.createElement("signal");
               // getValue ignores its argument and returns the output Value, so these entries
               // describe the output signal.
               output_name.appendChild(xml_doc.createTextNode(getValue(0).getName()));
               output.appendChild(output_name);

               Element output_max = xml_doc.createElement("max");
               output_max.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMax())));
               output.appendChild(output_max);

               Element output_min = xml_doc.createElement("min");
               output_min.appendChild(xml_doc.createTextNode(String.valueOf(getValue(0).getMin())));
               output.appendChild(output_min);

               Element output_unit = xml_doc.createElement("unit");
               output_unit.appendChild(xml_doc.createTextNode(getValue(0).getUnit()));
               output.appendChild(output_unit);
   }

         
   
   @Override
   public Value getValue(int output_number)
   {
      return(ausgang);
   }
   
   
   @Override
   public void setValue(int input_number, Value value)
   {
      // Bit 1 flags an incoming min below the input's min; for example, an incoming min of -10
      // against 0 sets error to 1.
      if     (value.getMin()<eingang.getMin())
      {
         error |=  1; //set
      }
      else
      {
         error &= ~1; //reset
      }

      // Bit 2 flags an incoming max above the input's max; each bit is set or cleared on every
      // call, so a corrected source clears it again.
      if     (value.getMax()>eingang.getMax())
      {
         error |=  2; //set
      }
      else
      {
         error &= ~2; //reset
      }

      // Bit 4 flags a unit mismatch, detected by comparing unit hash codes.
      if     (value.getUnitHash()==eingang.getUnitHash())
      {
         error &= ~4; //reset
      }
      else
      {
         error |=  4; //set
      }


      // With any bit set, the input keeps its previous value, and calcControl goes on using that
      // value.
      if     (error == 0)
      {
         eingang.setValue(value.getValue());
      }

      // The message is rebuilt on every call from the current bits; error 5, for instance, lists
      // the min text and then the unit text, one per line.
      meldung = "";
      if     ((error&1)!=0)
      {
         meldung += (langBundle.getString("FBS_Regler_Error_Eingang_Min") +"\n");
      }

      if     ((error&2)!=0)
      {
         meldung += (langBundle.getString("FBS_Regler_Error_Eingang_Max") +"\n");
      }

      if     ((error&4)!=0)
      {
         meldung += (langBundle.getString("FBS_Regler_Error_Eingang_Einheit") +"\n");
      }

   }
   
   @Override
   public void calcControl()
   {
      double value;
      value = eingang.getValue();
      // A NaN input leaves the output at its last value instead of passing NaN through the model.
      if     (!Double.isNaN(value)) ausgang.setValue(modell.calc(value));
   }
   
   
   @Override
   public void configurateElement(ActionEvent event)
   {
      // Centers the dialog over the grandparent component; with the grandparent at x 100 and width
      // 800 and a dialog width of 200, x becomes 100 + 400 - 100 = 400.
      dialog.setLocation(this.getParent().getParent().getLocationOnScreen().x + this.getParent().getParent().getWidth()  /2 - dialog.getWidth()   /2,
                         this.getParent().getParent().getLocationOnScreen().y + this.getParent().getParent().getHeight() /2 - dialog.getHeight()  /2);

      dialog.set_device(this.getName());
      dialog.set_in_max(eingang.getMax());
      dialog.set_in_min(eingang.getMin());
      dialog.set_in_signal(eingang.getName());
      dialog.set_in_unit(eingang.getUnit());

      dialog.set_out_max(ausgang.getMax());
      dialog.set_out_min(ausgang.getMin());
      dialog.set_out_signal(ausgang.getName());
      dialog.set_out_unit(ausgang.getUnit());

      dialog.set_parameter_kps(modell.get_Kp());
      dialog.set_parameter_t(modell.get_T());
      dialog.set_parameter_d(modell.get_D());
      // Called after the parameters are set, so the derived value shown in the dialog matches the
      // current Kp, T and D.
      dialog.calc_te();

      // The hash is taken before the user edits anything, so a differing hash after okay means at
      // least one field changed.
      int hash_code = dialog.hash();
      dialog.pack();
      dialog.setVisible(true);
      if     (dialog.get_dialog_closed_by_okay())
      {
         boolean modell_reset = false;
         // Compared before the new values are applied; once set_Kp and the others run, the
         // comparison could no longer see the change.
         if     (modell.get_Kp() != dialog.get_parameter_kps() ||
                 modell.get_T() != dialog.get_parameter_t() ||
                 modell.get_D() != dialog.get_parameter_d())
         {
            modell_reset = true;
         }
         modell.set_Kp(dialog.get_parameter_kps());
         modell.set_T(dialog.get_parameter_t());
         modell.set_D(dialog.get_parameter_d());

         // The output and input both take the device name from the dialog, as in
         // setAllParameterAsXml.
         ausgang.setDev(dialog.get_device());
         ausgang.setMax(dialog.get_out_max());
         ausgang.setMin(dialog.get_out_min());
         ausgang.setUnit(dialog.get_out_unit());
         ausgang.setName(dialog.get_out_signal());

         eingang.setDev(dialog.get_device());
         eingang.setMax(dialog.get_in_max());
         eingang.setMin(dialog.get_in_min());
         eingang.setUnit(dialog.get_in_unit());
         eingang.setName(dialog.get_in_signal());

         // The model's range follows the newly entered output limits, as when loading from XML.
         modell.set_max(dialog.get_out_max());
         modell.set_min(dialog.get_out_min());

         this.setName(dialog.get_device());

         // Reports a configuration change only when the dialog's hash differs, so confirming with
         // no edits does not mark the configuration changed.
         if     (hash_code != dialog.hash())
         {
            setConfChange();
         }

         // The reset comes after the new parameters and range are applied, so the model restarts
         // with the edited values; a change only to names, units or ranges does not reset it.
         if     (modell_reset)
         {
            modell.reset();
         }
      }
   }

   @Override
   public void clickMouseDetailObject(MouseEvent evt) {}


   @Override
   public void draggMouseDetailObject(MouseEvent evt) {}


   @Override
   public void mouseWheelMovedDetailObject(MouseWheelEvent evt) {}


   @Override
   public void exitedMouseDetailObject(MouseEvent evt) {}

   
   
   @Override
   public void drawDetailObject(Graphics2D g)
   {
      Locale.setDefault(Locale.GERMANY);
      // Inner drawing area of the block: inset by the border on all sides and below the title,
      // with breite and hoehe as its width and height.
      int x_top = getPosX() + getBorderWidth();
      int y_top = getPosY() + getFontTitleHeight() + getBorderWidth();
      int x_bottom = getPosX() + getWidth()  - getBorderWidth();
      int y_bottom = getPosY() + getHeight() - getBorderWidth();
      int breite = x_bottom-x_top;
      int hoehe = y_bottom-y_top;
      int index;

      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

      Font font = new Font(null, Font.BOLD, 8);
      g.setFont(font);
      FontMetrics fm = g.getFontMetrics();

      // One-pixel line stroke for the pins and the body outline.
      BasicStroke stroke_line  = new BasicStroke(   1                    , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
      g.setStroke(stroke_line);

      //Ausgangsverbindung
      g.drawLine              (x_top + breite - pin_breite, getConnectPinY(-1, 0         ), x_top + breite              , getConnectPinY(-1, 0         ));

      //Eingangsverbinungen
      for    (index = 0;index<anzahl_eingaenge;index++)
      {
         // Each input pin is a stub of pin_breite pixels from the left edge at that input's
         // connection height.
         g.drawLine           (x_top                      , getConnectPinY(index, -1      ), x_top              + pin_breite, getConnectPinY(index, -1      ));
      }


      // The height term cancels to 26, so the box spans 13 pixels above to 13 below the output
      // pin; with breite 80 it starts at x_top + 10 and is 60 wide.
      g.drawRect                 (x_top + pin_breite, getConnectPinY(-1, 0        ) - 13, breite - (pin_breite*2), getConnectPinY(-1, 0        ) - getConnectPinY(-1, 0        ) + 26);

      Font font_symbol = new Font(null, Font.BOLD, 9);
      g.setFont(font_symbol);
      fm = g.getFontMetrics();
      BasicStroke stroke_plot  = new BasicStroke(   1                    , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
      g.setStroke(stroke_plot);
      Polygon punkte = new Polygon();
      // Points are offsets from the input pin: a flat start 10 pixels below it, a steep rise to 10
      // above, then smaller and smaller waves as the curve settles near 6 to 8 above.
      punkte.addPoint(x_top + pin_breite +  2, getConnectPinY(0, -1        ) + 10);
      punkte.addPoint(x_top + pin_breite +  4, getConnectPinY(0, -1        ) + 10);
      punkte.addPoint(x_top + pin_breite +  6, getConnectPinY(0, -1        ) -  7);
      punkte.addPoint(x_top + pin_breite +  7, getConnectPinY(0, -1        ) -  9);
      punkte.addPoint(x_top + pin_breite +  9, getConnectPinY(0, -1        ) - 10);
      punkte.addPoint(x_top + pin_breite + 11, getConnectPinY(0, -1        ) -  9);
      punkte.addPoint(x_top + pin_breite + 12, getConnectPinY(0, -1        ) -  7);
      punkte.addPoint(x_top + pin_breite + 13, getConnectPinY(0, -1        ) -  5);
      punkte.addPoint(x_top + pin_breite + 15, getConnectPinY(0, -1        ) -  4);
      punkte.addPoint(x_top + pin_breite + 17, getConnectPinY(0, -1        ) -  5);
      punkte.addPoint(x_top + pin_breite + 18, getConnectPinY(0, -1        ) -  7);
      punkte.addPoint(x_top + pin_breite + 19, getConnectPinY(0, -1        ) -  8);
      punkte.addPoint(x_top + pin_breite + 21, getConnectPinY(0, -1        ) -  9);
      punkte.addPoint(x_top + pin_breite + 23, getConnectPinY(0, -1        ) -  8);
      punkte.addPoint(x_top + pin_breite + 24, getConnectPinY(0, -1        ) -  7);
      punkte.addPoint(x_top + pin_breite + 25, getConnectPinY(0, -1        ) -  6);
      // Drawn as an open polyline, so the first and last points are not joined as drawPolygon
      // would do.
      g.drawPolyline(punkte.xpoints, punkte.ypoints, punkte.npoints);

        
   }

   
   @Override
   public void keyPressedDetailObject(KeyEvent evt) {}
   
   
}
