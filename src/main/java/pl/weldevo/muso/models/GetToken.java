/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package pl.weldevo.muso.models;

public class GetToken  {
}
