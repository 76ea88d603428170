package app.convert

class FunctionAdapter(
    function: () -> Unit
) : h.t.z.c.b
