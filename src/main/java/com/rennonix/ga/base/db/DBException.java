/*
 * Checked exception for database failures that carries only a message.
 */
package com.rennonix.ga.base.db;

public class DBException extends Exception {
    public DBException(String msg){
        super(msg);
    }
}
