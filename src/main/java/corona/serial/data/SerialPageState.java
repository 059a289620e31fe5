package corona.serial.data;

/**
 * Where a serial's list stands: the current episode's id, the serial's episode count, the serial's
 * id, and whether the viewer collected the serial.
 */
public class SerialPageState {
    public String currentId;
    public int updateCount;
    public String series;
    public boolean serialCollected;
}
