package kd.bos.form;

/**
 * Stand-in for the host platform's FormShowParameter: how a page is shown.
 */
public class FormShowParameter {
}
