package support.expr.base.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Where an expression parser stands: the kinds of the tokens it has consumed, in order.
 */
public class ParserState {
    public final List<Integer> consumed = new ArrayList<>();

    public void consume(int kind) {
        consumed.add(kind);
    }
}
