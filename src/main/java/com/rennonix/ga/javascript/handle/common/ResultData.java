package com.rennonix.ga.javascript.handle.common;

/**
 * Result the page gets as JSON when it calls a module that is not there.
 */
class ResultData {

    int result;

    ResultData(int result) {
        this.result = result;
    }
}
