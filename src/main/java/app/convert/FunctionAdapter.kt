/*
 * Declares a class whose constructor takes a no-argument function returning Unit.
 */
package app.convert

class FunctionAdapter(
    function: () -> Unit
)
