// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/connectiondetail/MultiActionListener uses, with only the members it calls.
// A listener of one annotation's property changes.
package com.pspdfkit.internal;

import annotations.AnnotationModel;

public interface qi_2 {
    void onAnnotationPropertyChange(AnnotationModel annotation, int property, Object oldValue, Object newValue);
}
