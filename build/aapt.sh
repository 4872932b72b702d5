#!/bin/sh
# Unpacks each AAR that Maven copied into target/aars: its classes.jar (and libs/*.jar) go into
# target/classes, which is on the compile and test class paths; its res/ goes to aapt.
# Then Debian's aapt makes R.java (for the app and each AAR's package) and the resource APK
# that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -e
FW="$1"
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
res=""
pkgs=""
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d $T/classes || true; }
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $T/classes || true; }; done
    rm -rf $T/classes/META-INF
  fi
  # androidx AARs are here for their classes alone (ImmersionBar's API names androidx types);
  # their resources clash with the support libraries' and no code of the app uses them.
  case "$d" in */androidx.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res $res -A src/main/assets -I "$FW" -J $T/generated-sources/r \
  --extra-packages "${pkgs#:}" -F $T/resources.ap_
