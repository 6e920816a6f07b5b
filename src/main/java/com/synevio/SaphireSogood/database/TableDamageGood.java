/*
 * Declares an empty class with no fields or methods yet.
 */
package com.synevio.SaphireSogood.database;

public class TableDamageGood {
}
