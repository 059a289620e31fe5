package live.pk.anchor.response;

/** The server's answer to a PK's forced end. */
public class PkForceEndResponse {
}
