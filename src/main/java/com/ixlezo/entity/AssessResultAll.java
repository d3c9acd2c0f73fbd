/*
 * Serializable wrapper holding a single AssessResult; serializing it also serializes that object,
 * which therefore has to be serializable too.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 评估相关实体类
 */

public class AssessResultAll implements Serializable {
    AssessResult assessResult;

    public AssessResult getAssessResult() {
        return assessResult;
    }

    public void setAssessResult(AssessResult assessResult) {
        this.assessResult = assessResult;
    }
}
