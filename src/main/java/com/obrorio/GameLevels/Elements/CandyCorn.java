/*
 * Empty class; it declares no fields, methods or constructors.
 */
package com.obrorio.GameLevels.Elements;

public class CandyCorn {}
