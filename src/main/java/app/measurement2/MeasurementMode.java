/*
 * Three kinds of measurement: distance, perimeter and area.
 */
package app.measurement2;

public enum MeasurementMode {
    DISTANCE,
    PERIMETER,
    AREA
}
