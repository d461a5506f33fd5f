#!/usr/bin/env bash
# android-res.sh BASEDIR BUILD_DIR EXTRA_PACKAGES(colon-separated); run by exec-maven-plugin.
# Unpacks the AARs (classes into target/classes or target/test-classes) and the apklibs (sources
# into target/apklib-src), then makes every R class and the resource APK with one aapt call.
# Needs unzip, aapt, android-framework-res (Debian). Skips work that is up to date.
set -euo pipefail

BASEDIR=${1:?basedir}
BUILD=${2:?build dir}
EXTRA=${3:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
GEN=$BUILD/generated-sources/r
APK=$BUILD/android/resources.ap_

# ---- 1. AARs -> classes + res; apklibs -> sources + res ----------------------------------
unjar() { # unzip jar $1 into dir $2 without META-INF (each jar's MANIFEST.MF would clash).
  # unzip exits 11 when nothing is left to extract (support-v4's classes.jar holds only META-INF)
  local rc=0 err
  err=$(unzip -q -o "$1" -x 'META-INF/*' -d "$2" 2>&1) || rc=$?
  if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then echo "$err" >&2; return $rc; fi
}
unpack() { # $1 = main|test, $2 = classes output dir
  local kind=$1 out=$2 aar name dest
  mkdir -p "$BUILD/aars/$kind" "$out"
  shopt -s nullglob
  for aar in "$BUILD/aar-files/$kind"/*.aar "$BUILD/aar-files/$kind"/*.apklib; do
    name=$(basename "$aar"); name=${name%.*}
    dest=$BUILD/aars/$kind/$name
    local stamp=$out/.aar-stamps/$name
    if [ -f "$stamp" ] && [ "$stamp" -nt "$aar" ] && [ -d "$dest" ]; then continue; fi
    rm -rf "$dest"; mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest"
    if [ -f "$dest/classes.jar" ]; then
      unjar "$dest/classes.jar" "$out"
    fi
    if [ "${aar##*.}" = apklib ]; then
      # an apklib ships sources (compiled by the build) and an old support-v4 jar (not used)
      mkdir -p "$BUILD/apklib-src"; cp -r "$dest/src/." "$BUILD/apklib-src/"
      # ViewPagerIndicator's IcsLinearLayout narrows a method that LinearLayout now has protected;
      # the app uses CirclePageIndicator only, so the indicators built on it are left out.
      rm -f "$BUILD"/apklib-src/com/viewpagerindicator/{IcsLinearLayout,TabPageIndicator,IconPageIndicator}.java
    else
      for j in "$dest"/libs/*.jar; do unjar "$j" "$out"; done
    fi
    mkdir -p "$out/.aar-stamps"; touch "$stamp"
  done
}
unpack main "$BUILD/classes"
unpack test "$BUILD/test-classes"

# ---- 2. aapt ---------------------------------------------------------------------------------
# AAR packages whose R class is referenced by any AAR's bytecode get an R of their own.
pkgs=()
sdirs=()
ALLCLASSES=$BUILD/aars/.all-classes.bin
: > "$ALLCLASSES"
for dest in "$BUILD"/aars/main/*/; do
  [ -f "$dest/classes.jar" ] && unzip -p "$dest/classes.jar" >> "$ALLCLASSES"
done
for dest in "$BUILD"/aars/main/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)
  if [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then sdirs+=(-S "${dest%/}/res"); fi
  if [ -n "$pkg" ] && grep -aqF "${pkg//.//}/R\$" "$ALLCLASSES"; then pkgs+=("$pkg"); fi
done
rm -f "$ALLCLASSES"
extra=$(printf '%s\n' ${EXTRA//:/ } "${pkgs[@]}" | sort -u | paste -sd: -)

# up to date? (inputs: manifest, res, assets, AAR stamps, this script, the aapt arguments)
mkdir -p "$GEN" "$(dirname "$APK")"
echo "$extra ${sdirs[*]}" > "$BUILD/android/aapt-args.new"
if [ -f "$APK" ] && cmp -s "$BUILD/android/aapt-args.new" "$BUILD/android/aapt-args" \
   && [ -z "$(find "$MANIFEST" "$RES" $( [ -d "$ASSETS" ] && echo "$ASSETS" ) "$BUILD/classes/.aar-stamps" "$0" -newer "$APK" -print -quit)" ]; then
  echo "aapt: up to date"
  exit 0
fi
mv "$BUILD/android/aapt-args.new" "$BUILD/android/aapt-args"

rm -rf "$GEN"; mkdir -p "$GEN"
# First -S wins on a clash: the app's res, then the libraries'.
assets=(); [ -d "$ASSETS" ] && assets=(-A "$ASSETS")
echo "aapt: app res + $(( ${#sdirs[@]} / 2 )) library res dirs; R classes for: $extra"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$RES" "${sdirs[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$APK"
