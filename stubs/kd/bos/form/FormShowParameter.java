// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.form;

/**
 * Stand-in for the host platform's FormShowParameter: how a page is shown.
 */
public class FormShowParameter {
}
