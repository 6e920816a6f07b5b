/*
 * Declares an empty class; it holds no state and no methods.
 */
package com.synevio.SaphireSogood.database;

public class TableCatalog {
}
