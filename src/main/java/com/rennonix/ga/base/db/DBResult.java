/*
 * Three outcome values for a database operation, one of them undetermined.
 */
package com.rennonix.ga.base.db;

public enum DBResult {
    SUCCESS, FAIL, UNKNOWN
}
