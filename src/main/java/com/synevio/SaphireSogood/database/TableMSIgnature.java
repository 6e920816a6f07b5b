/*
 * Declares an empty class in the database package, with no fields or methods.
 */
package com.synevio.SaphireSogood.database;

public class TableMSIgnature {
}
