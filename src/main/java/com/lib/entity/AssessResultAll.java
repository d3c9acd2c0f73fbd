/*
 * Serializable wrapper around one AssessResult. The field is package-private, so code in
 * com.lib.entity can read it directly.
 */
package com.lib.entity;

import com.ixlezo.entity.AssessResult;

import java.io.Serializable;

public class AssessResultAll implements Serializable {

    AssessResult assessResult;

    public AssessResult getAssessResult() {
        return assessResult;
    }

    public void setAssessResult(AssessResult assessResult) {
        this.assessResult = assessResult;
    }

}
