/*
 * Defines integer codes, 0 to 4, for the kinds of control a block reports through getCategory.
 */
package utilities;

public class CategoryOfControl {
    
    public final static int FUNCTION = 0;
    public final static int SOURCE   = 1;
    public final static int SINK     = 2;
    public final static int HARDWARE = 3;
    public final static int MODEL    = 4;
    
}
