/*
 * Declares an empty class with no members and no behaviour.
 */
package com.synevio.SaphireSogood.database;

public class TableDamageGoodAdapter {
}
