// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.form.field.events;

import kd.bos.form.FormShowParameter;

/**
 * Stand-in for the host platform's BeforeF7SelectEvent: raised before an F7 selection page opens.
 */
public class BeforeF7SelectEvent {

    private final FormShowParameter formShowParameter;

    public BeforeF7SelectEvent(FormShowParameter formShowParameter) {
        this.formShowParameter = formShowParameter;
    }

    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }
}
