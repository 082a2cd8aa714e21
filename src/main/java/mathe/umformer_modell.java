/*
 * Maps a value linearly from the input range in_min..in_max onto the output range
 * out_min..out_max. The setters store the range ends and calc applies them; both ranges are 0..100
 * until set.
 */
package mathe;

/**
 * The process model of the function module "umformer".
 */
public class umformer_modell {

  private double in_max;
  private double in_min;
  private double out_max;
  private double out_min;

  // Konstruktor
  public umformer_modell() {
    in_max = 100;
    in_min = 0;
    out_max = 100;
    out_min = 0;
  }

  //------------------------------------------------------------------------------------
  public void setInMax(double value) {
    in_max = value;
  }

  //------------------------------------------------------------------------------------
  public void setInMin(double value) {
    in_min = value;
  }

  //------------------------------------------------------------------------------------
  public void setOutMax(double value) {
    out_max = value;
  }

  //------------------------------------------------------------------------------------
  public void setOutMin(double value) {
    out_min = value;
  }

  //------------------------------------------------------------------------------------
  public void reset() {
    // nix zu tun
  }

  //------------------------------------------------------------------------------------
  public double calc(double input) {
    // Example: input range 0..100, output range 4..20 and input 25 give 16*25/100+4 = 8. Values
    // outside the input range are extrapolated. If in_max equals in_min, the division is by zero
    // and gives an infinite or NaN result.
    return (out_max - out_min) * (input - in_min) / (in_max - in_min) + out_min;
  }
}
