/*
 * Empty class declaring no members, so it has no state or behaviour.
 */
package com.synevio.SaphireSogood.database;

public class TableImageInserting {
}
