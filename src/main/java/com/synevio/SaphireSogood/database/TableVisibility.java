/*
 * Empty class, declaring no fields or methods at all.
 */
package com.synevio.SaphireSogood.database;

public class TableVisibility{
}
