package model;

/**
 * The consents the server asks for on the first load.
 */
public class ConsentFlags {
}
