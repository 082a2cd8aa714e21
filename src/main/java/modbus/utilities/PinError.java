package modbus.utilities;

/**
 * Fehler eines Eingangs des Modbus Clients (Bereich oder Einheit passt nicht) mit dem Zeitpunkt,
 * zu dem er gemeldet wurde.
 */
public class PinError
{
    private final String message;
    private final long time;

    public PinError(String message)
    {
        this.message = message;
        // The time is fixed at construction. A repeated report needs a new PinError to restart the
        // two seconds.
        this.time = System.currentTimeMillis();
    }

    public String getMessage() {
        return message;
    }

    // Fehler gilt als behoben, wenn er seit mehr als zwei Sekunden nicht erneut gemeldet wurde
    public boolean isOlderThanTwoSeconds() {
        return System.currentTimeMillis() - time > 2000;
    }
}
