/*
 * Holds one action bound to a step by the step's name: a qualifier letter, a variable name and a
 * time in milliseconds. Plain getters and setters carry the values, and one method writes all four
 * as attributes of a "command" element appended to a given parent.
 */
package meltadex;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Aktion eines Schritts: Bestimmungszeichen (N, S, R, D, L, P), Variable und Zeitwert in ms.
 * Der Schritt wird über seinen Namen zugeordnet.
 */
public class ASModelCommandElement {

    private String step = "";
    /**
     * A new action starts with the qualifier "N" and a time of 0.
     */
    private String command = "N";
    private String variable = "";
    private int time_parameter_ms = 0;

    public String get_step() {
        return step;
    }

    public void set_step(String step) {
        this.step = step;
    }

    public String get_command() {
        return command;
    }

    public void set_command(String command) {
        this.command = command;
    }

    public String get_variable() {
        return variable;
    }

    public void set_variable(String variable) {
        this.variable = variable;
    }

    public int get_time_parameter_ms() {
        return time_parameter_ms;
    }

    public void set_time_parameter_ms(int time_parameter_ms) {
        this.time_parameter_ms = time_parameter_ms;
    }

    /**
     * Returns nothing: it appends one command element under commands, and the time is written as a
     * decimal string, so 250 becomes "250".
     */
    public void get_all_parameter_as_xml(Document xml_doc, Element commands) {
        Element command_element = xml_doc.createElement("command");
        command_element.setAttribute("step", step);
        command_element.setAttribute("command", command);
        command_element.setAttribute("variable", variable);
        command_element.setAttribute("time-parameter-ms", Integer.toString(time_parameter_ms));
        commands.appendChild(command_element);
    }
}
