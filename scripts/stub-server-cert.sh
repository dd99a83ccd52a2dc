#!/usr/bin/env bash
# Makes the stand-in server's TLS key and certificate with the JDK's keytool (run by Maven in
# generate-sources): one self-signed certificate whose names (SANs) are every host.* name in
# stubs/server/stub-server.properties, in stub.keystore, and a trust store holding it at
# javax.net.ssl.trustStore (the JVMs pointed at the stand-in trust it from there), plus a PEM copy
# beside it for curl --cacert. It makes them again only when the settings file or this script is
# newer. Output goes to target/, never to the repository.
set -euo pipefail
SCRIPT="$(cd "$(dirname "$0")" && pwd)/$(basename "$0")"
cd "$(dirname "$SCRIPT")/.."
SETTINGS=stubs/server/stub-server.properties
prop() { sed -n "s/^$1=//p" "$SETTINGS" | tail -n1 | tr -d '\r'; }
KEYSTORE=$(prop stub.keystore)
TRUSTSTORE=$(prop javax.net.ssl.trustStore)
PASSWORD=$(prop javax.net.ssl.trustStorePassword)
PEM="${TRUSTSTORE%.*}.pem"
if [ -f "$KEYSTORE" ] && [ -f "$TRUSTSTORE" ] && [ "$KEYSTORE" -nt "$SETTINGS" ] && [ "$KEYSTORE" -nt "$SCRIPT" ]; then
  exit 0
fi
KEYTOOL=keytool
[ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ] && KEYTOOL="$JAVA_HOME/bin/keytool"

# keytool's own messages only when it fails
quiet() { local out; out=$("$@" 2>&1) || { echo "$out" >&2; exit 1; }; }

san="dns:localhost,ip:127.0.0.1"
for host in $(sed -n 's/^host\.[^=]*=//p' "$SETTINGS" | tr -d '\r' | tr ',' ' '); do
  if [[ $host =~ ^[0-9.]+$ ]]; then san+=",ip:$host"; else san+=",dns:$host"; fi
done

rm -f "$KEYSTORE" "$TRUSTSTORE" "$PEM"
mkdir -p "$(dirname "$KEYSTORE")" "$(dirname "$TRUSTSTORE")"
quiet "$KEYTOOL" -genkeypair -noprompt -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stand-in server, O=stubs" -ext "SAN=$san" -ext "EKU=serverAuth" \
  -keystore "$KEYSTORE" -storetype PKCS12 -storepass "$PASSWORD" -keypass "$PASSWORD"
quiet "$KEYTOOL" -exportcert -rfc -alias stub-server -keystore "$KEYSTORE" -storepass "$PASSWORD" -file "$PEM"
quiet "$KEYTOOL" -importcert -noprompt -alias stub-server -file "$PEM" \
  -keystore "$TRUSTSTORE" -storetype PKCS12 -storepass "$PASSWORD"
echo "stub-server-cert: $KEYSTORE and $TRUSTSTORE for $san"
