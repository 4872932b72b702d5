#!/bin/sh
# Makes the backend stand-in's TLS key (target/stub-server.p12), for the host names in
# stubs/server/hosts, and a trust store holding its certificate (target/stub-trust.p12) that the
# tests and the start use through -Djavax.net.ssl.trustStore.
set -e
cd target
[ -f stub-trust.p12 ] && exit 0
hosts=$(grep -v '^#' ../stubs/server/hosts | tr ' ' '\n' | grep -v '^127\.\|^$' | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -keystore stub-server.p12 -storetype PKCS12 -storepass changeit -keypass changeit \
  -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub server" -ext "SAN=$hosts,ip:127.0.0.1"
keytool -exportcert -keystore stub-server.p12 -storepass changeit -alias stub -file stub.cer
keytool -importcert -noprompt -keystore stub-trust.p12 -storetype PKCS12 -storepass changeit -alias stub -file stub.cer
