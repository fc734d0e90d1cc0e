/*
 * Polynomial fit result; the velocity tracker reads coefficients[1] as a slope.
 */
package app.motion

data class PolynomialFit(val coefficients: List<Float>, val confidence: Float)
