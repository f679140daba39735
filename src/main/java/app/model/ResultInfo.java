package app.model;

/**
 * The outcome of a loan application.
 */
public class ResultInfo {
}
