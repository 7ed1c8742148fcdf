#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin:copy-dependencies copied
#   main AARs -> target/aars/main-files/<group>.<artifact>.aar, test-only AARs -> target/aars/test-files/
# 0. unzips the copied .aar files;
# 1. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#    so javac/kotlinc/surefire see them (target/classes is on every Maven classpath);
# 2. runs aapt v1 over src/main/res + every AAR's res -> R.java (app + library packages) and a resource apk;
# 3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target
APP_PKG=${APP_PKG:-com.renritor.instasave.igsave.ins}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # $1 = dir of copied .aar files -> $2 = dir of unpacked AARs (one subdir each)
  local f n
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    [ -d "$2/$n" ] && [ "$2/$n" -nt "$f" ] && continue
    rm -rf "$2/$n"; unzip -qo "$f" -d "$2/$n" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' >/dev/null 2>&1 || true
    [ -d "$2/$n/res" ] && python3 "$B/tools/aar-res-fix.py" "$2/$n/res" >/dev/null
    touch "$2/$n"
  done
}
[ -d "$T/aars/main-files" ] && unpack "$T/aars/main-files" "$T/aars/main"
[ -d "$T/aars/test-files" ] && unpack "$T/aars/test-files" "$T/aars/test"

extract() { # $1 = aars dir, $2 = destination classes dir
  local d j stamp
  mkdir -p "$2" "$T/aars/.stamps"
  for d in "$1"/*/; do
    d=${d%/}; stamp=$T/aars/.stamps/$(basename "$d").$(basename "$2")
    [ -f "$stamp" ] && [ "$stamp" -nt "$d" ] && continue
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' >/dev/null 2>&1 || [ $? -eq 11 ]
    done
    touch "$stamp"
  done
}
[ -d "$T/aars/main" ] && extract "$T/aars/main" "$T/classes"
[ -d "$T/aars/test" ] && extract "$T/aars/test" "$T/test-classes"

# ---- resources -------------------------------------------------------------
RES_ARGS=(-S "$B/src/main/res"); PKGS=(); LIBS_WITH_R=(); ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS+=(-A "$B/src/main/assets")
for d in "$T"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  # a library needs its own R class if its R.txt is non-empty
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && { PKGS+=("$p"); LIBS_WITH_R+=("$d"); }
  fi
done
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
# merged manifest: the app manifest is written already merged by hand (library components copied in)
cp "$B/src/main/AndroidManifest.xml" "$T/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$T/AndroidManifest.xml" -I "$FW" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_"
python3 "$B/tools/gen-lib-r.py" "$T/R.txt" "$GEN" "${LIBS_WITH_R[@]}"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $APP_PKG + ${#PKGS[@]} library packages"
