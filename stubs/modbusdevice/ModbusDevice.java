/*
 * Stand-in for a Modbus TCP device (I/O coupler) that the Modbus client block ("modbus.client")
 * talks to. It serves a jamod process image on 127.0.0.1 with jamod's own ModbusTCPListener:
 *   16 coils (FC1 read, FC5 write)             all off
 *   16 discrete inputs (FC2)                   inputs 0, 2, 5 on
 *   16 input registers (FC4)                   register n = 4096 * n, register 3 = 32768
 *   16 holding registers (FC3 read, FC6 write) all 0
 * Coils and holding registers written by the client are printed once a second when they change.
 * Start: java -cp <classpath> modbusdevice.ModbusDevice [port]   (port default 5020)
 */
package modbusdevice;

import java.net.InetAddress;

import net.wimpi.modbus.ModbusCoupler;
import net.wimpi.modbus.net.ModbusTCPListener;
import net.wimpi.modbus.procimg.SimpleDigitalIn;
import net.wimpi.modbus.procimg.SimpleDigitalOut;
import net.wimpi.modbus.procimg.SimpleInputRegister;
import net.wimpi.modbus.procimg.SimpleProcessImage;
import net.wimpi.modbus.procimg.SimpleRegister;

public class ModbusDevice {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5020;
        SimpleProcessImage image = new SimpleProcessImage();
        for (int i = 0; i < 16; i++) {
            image.addDigitalOut(new SimpleDigitalOut(false));
            image.addDigitalIn(new SimpleDigitalIn(i == 0 || i == 2 || i == 5));
            image.addInputRegister(new SimpleInputRegister(i == 3 ? 32768 : 4096 * i));
            image.addRegister(new SimpleRegister(0));
        }
        ModbusCoupler.getReference().setProcessImage(image);
        ModbusCoupler.getReference().setMaster(false);
        ModbusCoupler.getReference().setUnitID(1);
        ModbusTCPListener listener = new ModbusTCPListener(3, InetAddress.getByName("127.0.0.1"));
        listener.setPort(port);
        listener.start();
        System.out.println("Modbus device on 127.0.0.1:" + port);

        String last = "";
        while (true) {
            StringBuilder state = new StringBuilder("coils");
            for (int i = 0; i < 16; i++) {
                state.append(image.getDigitalOut(i).isSet() ? " 1" : " 0");
            }
            state.append(" | holding");
            for (int i = 0; i < 16; i++) {
                state.append(' ').append(image.getRegister(i).getValue());
            }
            if (!state.toString().equals(last)) {
                last = state.toString();
                System.out.println(last);
            }
            Thread.sleep(1000);
        }
    }
}
